// Stand-in for the navigation SDK's multi-route tab item base: inflates the subclass's layout, binds a route's labels through the subclass's hooks, and follows the pager's selection.
package com.baidu.navisdk.routetab.view.item.multi;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.routetab.data.RouteTabData;
import com.baidu.navisdk.ui.widget.BNTabLabelTextView;
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel;

import java.util.ArrayList;

public abstract class MultiRouteTabItem extends LinearLayout {
    protected LinearLayout labelContainer;
    protected String labelTextColor = "#11141A";
    protected int tabWidth;
    protected TextView timeTextView;
    protected TextView primaryInfoView;
    protected TextView secondaryInfoView;
    protected TextView tertiaryInfoView;

    public MultiRouteTabItem(Context context) {
        this(context, null);
    }

    public MultiRouteTabItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiRouteTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, getLayoutId(), this);
        labelContainer = findViewById(R.id.route_tab_label_container);
        timeTextView = findViewById(R.id.route_tab_time);
        primaryInfoView = findViewById(R.id.route_tab_primary_info);
        secondaryInfoView = findViewById(R.id.route_tab_secondary_info);
        tertiaryInfoView = findViewById(R.id.route_tab_tertiary_info);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /** whether the cloud route-tab tag shows on this tab (isFirst: the first route) */
    protected abstract boolean isVisibleForRoute(CloudRouteTabModel.RouteTabTag tabTag, Boolean isFirst);

    /** the vehicle type this tab is for: "1" car, "2" new energy, "3" motorbike, "4" truck */
    protected abstract String getStaticVehicleType();

    protected abstract String getTAG();

    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_bg_default;
    }

    protected int getTextBackgroundDrawable() {
        return R.drawable.nsdk_drawable_car_time_text_pressed;
    }

    protected String getLabelColor(int labelType) {
        return "#11141A";
    }

    /** unselected tabs show at most this many labels; 0 shows all */
    protected int getUnSelectMaxLabels() {
        return 0;
    }

    /** the label's type decides the colour its text takes (labelTextColor) */
    protected void applyLabelType(int labelType, View labelView) {
        labelTextColor = getLabelColor(labelType);
    }

    public void updateTabData(@NonNull RouteTabData.RouteItemData routeItemData) {
        ArrayList<RouteTabData.RouteItemData.RouteLabelData> labels = routeItemData.getLabelList();
        if (labelContainer == null || labels == null) {
            return;
        }
        labelContainer.removeAllViews();
        int count = labels.size();
        if (!isSelected() && getUnSelectMaxLabels() > 0) {
            count = Math.min(getUnSelectMaxLabels(), count);
        }
        for (int i = 0; i < count; i++) {
            BNTabLabelTextView labelView = new BNTabLabelTextView(getContext());
            applyLabelType(labels.get(i).type, labelView);
            labelView.setText(labels.get(i).text);
            labelView.setTextColor(Color.parseColor(labelTextColor));
            labelContainer.addView(labelView);
        }
    }

    /** once the pager settles (offset 0), the tab takes its selected or normal look */
    public void onPageScrolled(boolean isSelected, int position, float positionOffset) {
        if (positionOffset == 0) {
            setSelected(isSelected);
            if (isSelected) {
                setBackgroundResource(getTabBackgroundDrawable());
            } else {
                setBackground(null);
            }
        }
    }
}
