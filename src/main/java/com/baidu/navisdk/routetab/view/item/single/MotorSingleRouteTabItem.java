/*
 * Single-route tab item that supplies the flag test, vehicle-type code "3", log tag and default
 * tab background for the base class to use. bindData is overridden with an empty body.
 */
package com.baidu.navisdk.routetab.view.item.single;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.routetab.data.RouteTabData;
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel;

/**
 * 摩托车单路线算路结果Tab项
 */
public class MotorSingleRouteTabItem extends SingleRouteTabItem {

    public MotorSingleRouteTabItem(Context context) {
        super(context);
    }

    public MotorSingleRouteTabItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MotorSingleRouteTabItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isVisibleForRoute(CloudRouteTabModel.RouteTabTag tabTag, Boolean isFirst) {
        // isFirst is ignored, so every route is checked against flag bit 32 of the tab type alone.
        return CloudRouteTabModel.RouteFlagChecker.containsFlags(tabTag.getTabType(), 32);
    }

    @Override
    protected String getStaticVehicleType() {
        return "3";
    }

    @Override
    protected String getTAG() {
        return "MotorSingleRouteTabItem";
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
