/*
 * Computes where the car logo sits on the map as an (x, y) pixel pair, or returns null.
 * getOffsetXY takes a starting value from the bundle's "height" key, or from the subview manager's
 * height when that key is absent, and passes it to computeOffset. computeOffset uses one branch
 * when lightNaviTypeId is 2 and another branch for every other value. The second branch uses the
 * configured offsets, unless the feature switch is on or both configured offsets are zero; in that
 * default case, direction 2 yields null.
 */
package com.baidu.navisdk.pronavi.carlogooffset.strategy;

import android.os.Bundle;

import com.baidu.navisdk.NavFeatureSwitch;
import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.pronavi.ui.base.RGUiContext;
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil;
import com.baidu.navisdk.ui.routeguide.RouteGuideConfig;
import com.baidu.navisdk.ui.routeguide.control.RGControlManager;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.MapModeSubviewManager;
import com.baidu.navisdk.util.jar.JarUtils;

import kotlin.Pair;

import androidx.annotation.Nullable;

/**
 * Class: 默认的汽标偏移策略
 */
public final class DefaultCarLogoOffsetStrategy extends AbsCarLogoOffsetStrategy {

    @Nullable
    @Override
    public Pair<Integer, Integer> getOffsetXY(int lightNaviTypeId, int direction, @Nullable RGUiContext uiContext,
                                           @Nullable Bundle bundle) {
        // Only the value 2 selects the other branch, so any other id, including 0 or a negative,
        // counts as normal.
        boolean isNormalNaviVm = lightNaviTypeId != 2;
        int startY;
        // The containsKey check stops a missing key from turning into getInt's default of 0; a
        // null bundle also falls back to the subview height.
        if (bundle != null && bundle.containsKey("height")) {
            startY = bundle.getInt("height");
        } else {
            startY = MapModeSubviewManager.getInstance().getHeight();
        }
        return computeOffset(isNormalNaviVm, startY, direction);
    }

    /**
     * 计算偏移量
     *
     * @return 偏移量，可能为 null
     */
    private Pair<Integer, Integer> computeOffset(boolean isNormalNaviVm, int startY, int direction) {
        int x, y;
        if (isNormalNaviVm) {
            // The configured pair is used only when the switch is off and at least one offset is
            // nonzero. For example, a config of (0, 0) gets the computed default.
            if (NavFeatureSwitch.isEnabled() ||
                    (RouteGuideConfig.getInstance().getCarLogoOffsetX() == 0
                            && RouteGuideConfig.getInstance().getCarLogoOffsetY() == 0)) {
                if (direction == 2) {
                    return null;
                } else {
                    x = 0;
                    // Example: map height 1000 and a dimension of 300 give y = -(500 - 300) =
                    // -200.
                    y = -(MultiMapSizeUtil.INSTANCE.getMapHeight() / 2 - JarUtils.getResources().getDimensionPixelOffset(com.baidu.navisdk.embed.R.dimen.navi_dimens_152dp));
                }
            } else {
                x = RouteGuideConfig.getInstance().getCarLogoOffsetX();
                y = RouteGuideConfig.getInstance().getCarLogoOffsetY();
            }
        } else {
            if (direction == 2) {
                // Both direction cases use this x. For example, map width 800 and startY 120 give
                // 520; the two cases differ only in y.
                x = RGControlManager.getInstance().getMapWidth() / 2 + startY;
                y = 0;
            } else {
                x = RGControlManager.getInstance().getMapWidth() / 2 + startY;
                int halfHeight = MultiMapSizeUtil.INSTANCE.getMapAreaHeight() / 2;
                int dimens = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_map_status_y_offset);
                // Example: map area height 600 and dimens 40 give y = -(300 - 40) = -260.
                y = -(halfHeight - dimens);
            }
        }
        return new Pair<>(x, y);
    }
}
