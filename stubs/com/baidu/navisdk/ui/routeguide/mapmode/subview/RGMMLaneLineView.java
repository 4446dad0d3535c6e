// Stand-in for the navigation SDK's lane-line view (normal or enlarged): a row in its container with one image per lane of the engine's lane list, hidden until shown.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.navisdk.ui.routeguide.widget.StatusViewWidget;

import java.util.ArrayList;
import java.util.List;

public class RGMMLaneLineView extends StatusViewWidget {
    private final LinearLayout view;
    private final boolean enlarge;
    private final List<Integer> lanes = new ArrayList<>();
    private boolean refreshPaused;

    public RGMMLaneLineView(Context context, ViewGroup container, boolean enlarge) {
        super(context);
        this.enlarge = enlarge;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setVisibility(View.GONE);
        adjustLayout(container, 0, 0);
    }

    public boolean isEnlarge() {
        return enlarge;
    }

    public void onShow() {
    }

    /** Moves the row into the container laid out for the orientation. */
    public void adjustLayout(ViewGroup container, int orientation, int type) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (container != null) {
            container.addView(view);
        }
    }

    /** One image per lane of the list, unless refreshing is paused. */
    public void updateImage(ArrayList<Integer> list) {
        if (refreshPaused) {
            return;
        }
        lanes.clear();
        view.removeAllViews();
        if (list != null) {
            lanes.addAll(list);
            for (Integer lane : list) {
                ImageView image = new ImageView(view.getContext());
                image.setTag(lane);
                view.addView(image);
            }
        }
    }

    public List<Integer> getLanes() {
        return lanes;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void pauseRefresh() {
        refreshPaused = true;
    }

    public void resumeRefresh() {
        refreshPaused = false;
    }

    public int getHeight() {
        return view.getHeight();
    }

    public Rect getLocation() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** The views that other views must keep clear of. */
    public View[] getBounds() {
        return new View[]{view};
    }

    public View getView() {
        return view;
    }

    public void release() {
        adjustLayout(null, 0, 0);
    }

    /** Builds the view: the constructor has built it already. */
    public void initialize() {
    }

    /** Shows the lanes again, unless refreshing is paused. */
    public void refresh() {
        updateImage(new ArrayList<>(lanes));
    }

    /** The lanes' own background container: none apart from the view here. */
    public ViewGroup getLineContainer() {
        return null;
    }
}
