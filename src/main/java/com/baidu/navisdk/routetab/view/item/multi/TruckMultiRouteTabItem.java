/*
 * Multi-route tab item that supplies its own layout, vehicle-type code "4", log tag, flag test and
 * default tab background to the base class. During page scrolling it may swap the time text
 * background before handing over to the base class.
 */
package com.baidu.navisdk.routetab.view.item.multi;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel;

/**
 * 货车多路线算路结果tab项
 */
public class TruckMultiRouteTabItem extends MultiRouteTabItem {

    public TruckMultiRouteTabItem(Context context) {
        super(context);
    }

    public TruckMultiRouteTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TruckMultiRouteTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.nsdk_layout_truck_multi_route_tabs_item;
    }

    @Override
    protected boolean isVisibleForRoute(CloudRouteTabModel.RouteTabTag tabTag, Boolean isFirst) {
        // isFirst is ignored, so the first route and later routes are both judged by flag bit 16
        // of the tab type alone.
        return CloudRouteTabModel.RouteFlagChecker.containsFlags(tabTag.getTabType(), 16);
    }

    @Override
    protected String getStaticVehicleType() {
        return "4";
    }

    @Override
    protected String getTAG() {
        return "TruckRouteTabItem";
    }

    @Override
    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_bg_default;
    }

    @Override
    public void onPageScrolled(boolean isSelected, int position, float positionOffset) {
        if (positionOffset > 0) {
            // The swap only happens when the time text already has a background, so a time text
            // shown without one keeps none while scrolling; the base handling below always runs.
            if (timeTextView.getBackground() != null) {
                if (isSelected) {
                    timeTextView.setBackgroundResource(getTextBackgroundDrawable());
                } else {
                    timeTextView.setBackgroundResource(R.drawable.nsdk_drawable_time_text_normal);
                }
            }
        }
        super.onPageScrolled(isSelected, position, positionOffset);
    }
}
