/*
 * Vertical tab for truck routes, with its own layout and the default tab background. It keeps the
 * base label rendering and ignores route data passed to the empty onRouteData.
 */
package com.baidu.navisdk.routetab.view.item.vertical;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.routetab.data.RouteTabData;
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel;

/**
 * 卡车 路线搜索结果 tab
 */
public class TruckRouteTabVerticalItem extends SingleRouteTabVerticalItem {
    public TruckRouteTabVerticalItem(Context context) {
        super(context);
    }

    public TruckRouteTabVerticalItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TruckRouteTabVerticalItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getStaticVehicleType() {
        return "4";
    }

    @Override
    protected String getTAG() {
        return "TruckRouteTabVerticalItem";
    }

    @LayoutRes
    @Override
    protected int getLayoutResource() {
        return R.layout.nsdk_layout_truck_route_tab_vertical_item;
    }

    /**
     * tab icon 背景 drawable
     */
    @Override
    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_bg_default;
    }

    /**
     * 不处理路线数据
     */
    @Override
    public void onRouteData(@NonNull RouteTabData.RouteItemData lastRouteData) {
    }


    @Override
    protected boolean matchesVehicleFlag(CloudRouteTabModel.RouteTabTag tabTag, Boolean isTwoWheel){
        // Only flag value 16 of the tab type is tested; isTwoWheel is not read.
        return CloudRouteTabModel.RouteFlagChecker.hasFlag(tabTag.getTabType(), 16);
    }
}
