/*
 * Vertical tab for motorcycle routes: it keeps the base label rendering, uses the default tab
 * background and ignores route data passed to onRouteData.
 */
package com.baidu.navisdk.routetab.view.item.vertical;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.routetab.data.RouteTabData;
import com.baidu.navisdk.yellowtipdata.model.CloudRouteTabModel;

/**
 * 摩托车 路线搜索结果 tab
 */
public class MotorRouteTabVerticalItem extends SingleRouteTabVerticalItem {
    public MotorRouteTabVerticalItem(Context context) {
        super(context);
    }

    public MotorRouteTabVerticalItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MotorRouteTabVerticalItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 不处理路线数据
     */
    @Override
    public void onRouteData(@NonNull RouteTabData.RouteItemData lastRouteData) {
    }

    @Override
    protected String getStaticVehicleType() {
        return "3";
    }

    @Override
    protected String getTAG() {
        return "MotorRouteTabVerticalItem";
    }

    /**
     * tab icon 背景 drawable
     */
    @Override
    protected int getTabBackgroundDrawable() {
        return R.drawable.nsdk_drawable_tab_bg_default;
    }

    @Override
    protected boolean matchesVehicleFlag(CloudRouteTabModel.RouteTabTag tabTag, Boolean isTwoWheel){
        // Only flag value 32 of the tab type is tested; isTwoWheel is not read.
        return CloudRouteTabModel.RouteFlagChecker.hasFlag(tabTag.getTabType(), 32);
    }
}
