/*
 * Single-route tab item that supplies its own layout, a flag test, vehicle-type code "4", a log
 * tag and a default tab background to the base class. Like the other single-route variant, it
 * overrides bindData with an empty body.
 */
package com.baidu.navisdk.routetab.view.item.single;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.routetab.data.RouteTabData;
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel;

/**
 * 货车单路线算路结果Tab项
 */
public class TruckSingleRouteTabItem extends SingleRouteTabItem {

    public TruckSingleRouteTabItem(Context context) {
        super(context);
    }

    public TruckSingleRouteTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TruckSingleRouteTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @LayoutRes
    @Override
    protected int getLayoutId() {
        // Unlike the other single-route variant shown, this one inflates its own layout instead of
        // the base one.
        return R.layout.nsdk_layout_truck_route_single_tab_item;
    }

    @Override
    protected boolean isVisibleForRoute(CloudRouteTabModel.RouteTabTag tabTag, Boolean isFirst) {
        // isFirst is ignored, so every route is checked against flag bit 16 of the tab type alone.
        return CloudRouteTabModel.RouteFlagChecker.containsFlags(tabTag.getTabType(),
                16);
    }

    @Override
    protected String getStaticVehicleType() {
        return "4";
    }

    @Override
    protected String getTAG() {
        return "TruckSingleRouteTabItem";
    }

    @Override
    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_bg_default;
    }

    /**
     * The empty body makes no super call, so calling bindData on this item runs no binding code
     * from this class or its base.
     */
    @Override
    public void bindData(@NonNull RouteTabData.RouteItemData routeItemData) {

    }
}
