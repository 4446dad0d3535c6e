// Stand-in for the navigation SDK's current-road-name view of the guidance page: one TextView in the container it is bound to, showing the road name of the show data it is given (and the speed limit set); no map drawing.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.pronavi.logic.roadname.RGCurRoadName;
import com.baidu.navisdk.pronavi.ui.base.RGUiContext;

public class RGCurRoadNameView {
    private final Context context;
    private TextView view;
    private int speedLimit;

    public RGCurRoadNameView(RGUiContext uiContext, Object mapView, Object mapModel, Object mapController) {
        this.context = uiContext.getContext();
    }

    /** Puts the view into parent (the road-name container), in place of an earlier one. */
    public void bindView(ViewGroup parent) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = new TextView(context);
        view.setVisibility(View.GONE);
        if (parent != null) {
            parent.addView(view);
        }
    }

    public void show(RGCurRoadName.RGCurRoadNameShowData data) {
        if (view == null) {
            return;
        }
        if (data != null && data.getRoadName() != null) {
            view.setText(data.getRoadName());
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public CharSequence getText() {
        return view == null ? null : view.getText();
    }

    public void setSpeedLimit(int speed) {
        speedLimit = speed;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    /** Lays the view out again; one layout here. */
    public void refresh() {
    }

    /** The enlarged road map closed: the view goes back to its place; one place here. */
    public void onEnlargeRoadmap() {
    }

    /** The enlarged road map opened: the view moves beside it; one place here. */
    public void refreshRoadmap() {
    }

    /** The day or night style; one style here. */
    public void updateVisibility(boolean dayStyle) {
    }

    /** Stops the road name's suffix animation; none runs here. */
    public void stop() {
    }

    public View[] getViews() {
        return view == null ? null : new View[]{view};
    }

    public void destroy() {
        hide();
    }
}
