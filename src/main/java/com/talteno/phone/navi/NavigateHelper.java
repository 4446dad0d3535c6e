/*
 * Wraps the Baidu bike and walk navigation singletons behind one object, and the SportType chosen
 * at construction decides which one each call reaches. RIDE calls go to BikeNavigateHelper and
 * WALK calls go to WalkNavigateHelper. For any other mode the per-mode methods do nothing,
 * createView returns null and startNavi returns false. quit2 and unInitEngine are the exceptions:
 * they always act on both singletons, whatever the mode.
 */
package com.talteno.phone.navi;

import android.app.Activity;
import android.view.View;

import app.model.SportType;

import com.baidu.mapapi.bikenavi.BikeNavigateHelper;
import com.baidu.mapapi.bikenavi.model.BikeNaviDisplayOption;
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.walknavi.WalkNavigateHelper;
import com.baidu.mapapi.walknavi.model.WalkNaviDisplayOption;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.obraria.phone.flutter.DebugConfig;

public class NavigateHelper {
    public static final String TAG = "LwkNavigateHelper";
    //骑行：RIDE、步行：WALK
    SportType mode;

    public NavigateHelper(SportType mode) {
        this.mode = mode;
    }

    /**
     * 创建导航页面
     */
    public View createView(Activity context) {
        if (mode == SportType.RIDE) {
            // Options are stored on the singleton before onCreate is called; for riding, only the
            // top guide layout is switched on.
            BikeNaviDisplayOption bikeNaviDisplayOption = new BikeNaviDisplayOption();
            bikeNaviDisplayOption.showTopGuideLayout(true);
            bikeNaviDisplayOption.showSpeedLayout(false);
            bikeNaviDisplayOption.showLocationImage(false);
            bikeNaviDisplayOption.showDialogEnable(false);
            bikeNaviDisplayOption.showBottomGuideLayout(false);
            BikeNavigateHelper.getInstance().setBikeNaviDisplayOption(bikeNaviDisplayOption);
            return BikeNavigateHelper.getInstance().onCreate(context);
        } else if (mode == SportType.WALK) {
            // The walk options likewise keep only the top guide layout and also switch off the
            // exit dialog, small map, calorie panel and AR entry.
            WalkNaviDisplayOption walkNaviDisplayOption = new WalkNaviDisplayOption();
            walkNaviDisplayOption.showTopGuideLayout(true);
            walkNaviDisplayOption.showDialogWithExitNavi(false);
            walkNaviDisplayOption.showBottomGuideLayout(false);
            walkNaviDisplayOption.showDialogEnable(false);
            walkNaviDisplayOption.showLocationImage(false);
            walkNaviDisplayOption.showBottomSmallMapUI(false);
            walkNaviDisplayOption.showCalorieLayoutEnable(false);
            walkNaviDisplayOption.showImageToAr(false);
            WalkNavigateHelper.getInstance().setWalkNaviDisplayOption(walkNaviDisplayOption);
            return WalkNavigateHelper.getInstance().onCreate(context);
        }
        return null;
    }

    /**
     * 初始化引擎
     */
    public void initEngine(Activity context, NaviEngineInitListener listener) {
        // A null activity returns before either engine is touched, so the listener is never called
        // in that case.
        if (context == null) {
            return;
        }
        if (mode == SportType.RIDE) {
            BikeNavigateHelper.getInstance().initNaviEngine(context, listener);
        } else if (mode == SportType.WALK) {
            WalkNavigateHelper.getInstance().initNaviEngine(context, listener);
        }
    }

    /**
     * 暂停导航
     */
    public void pause2() {
        // Pause, resume and the setters below follow the same dispatch and do nothing for a mode
        // other than RIDE or WALK.
        if (mode == SportType.RIDE) {
            BikeNavigateHelper.getInstance().pause();
        } else if (mode == SportType.WALK) {
            WalkNavigateHelper.getInstance().pause();
        }
    }

    /**
     * 退出导航
     */
    public void quit2() {
        // Both helpers are quit whatever the mode, each in its own try block so an error on the
        // bike side still lets the walk side quit; errors are only printed.
        try {
            BikeNavigateHelper.getInstance().quit();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            WalkNavigateHelper.getInstance().quit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 继续导航
     */
    public void resume2() {
        if (mode == SportType.RIDE) {
            BikeNavigateHelper.getInstance().resume();
        } else if (mode == SportType.WALK) {
            WalkNavigateHelper.getInstance().resume();
        }
    }

    /**
     * 启动导航算路
     */
    public void routePlan(NaviLaunchBuilder launchBuilder, NaviRoutePlanListener listener) {
        // The launch parameter is cast to this mode's type, so launchBuilder must have been made
        // for the same SportType or the cast throws ClassCastException.
        if (mode == SportType.RIDE) {
            BikeNavigateHelper.getInstance().routePlanWithRouteNode
                    ((BikeNaviLaunchParam) launchBuilder.getLaunchParam(),
                            listener);
        } else if (mode == SportType.WALK) {
            WalkNavigateHelper.getInstance().routePlanWithRouteNode
                    ((WalkNaviLaunchParam) launchBuilder.getLaunchParam(),
                            listener);
        }
    }

    /**
     * 开始导航
     */
    public boolean startNavi(Activity context) {
        // Returns the SDK's result for RIDE or WALK, and false for any other mode without starting
        // anything.
        if (mode == SportType.RIDE) {
            return BikeNavigateHelper.getInstance().startBikeNavi(context);
        } else if (mode == SportType.WALK) {
            return WalkNavigateHelper.getInstance().startWalkNavi(context);
        }
        return false;
    }

    /**
     * 引擎销毁
     */
    public void unInitEngine() {
        // Releases both engines regardless of mode, each guarded separately; stack traces are
        // printed only when DebugConfig reports debug.
        try {
            BikeNavigateHelper.getInstance().unInitNaviEngine();
        } catch (Throwable e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }

        try {
            WalkNavigateHelper.getInstance().unInitNaviEngine();
        } catch (Throwable e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same listener object goes to either the bike or the walk setter, so it must suit
     * whichever SDK the mode selects.
     */
    public void setStatusListener(NaviStatusListener listener) {
        if (mode == SportType.RIDE) {
            BikeNavigateHelper.getInstance().setBikeNaviStatusListener(listener);
        } else if (mode == SportType.WALK) {
            WalkNavigateHelper.getInstance().setWalkNaviStatusListener(listener);
        }
    }

    public void setGuidanceListener(Activity context, NaviRouteGuidanceListener listener) {
        if (mode == SportType.RIDE) {
            BikeNavigateHelper.getInstance().setRouteGuidanceListener(context, listener);
        } else if (mode == SportType.WALK) {
            WalkNavigateHelper.getInstance().setRouteGuidanceListener(context, listener);
        }
    }

    public void setTtsPlayer(NaviTtsPlayer player) {
        if (mode == SportType.RIDE) {
            BikeNavigateHelper.getInstance().setTTsPlayer(player);
        } else if (mode == SportType.WALK) {
            WalkNavigateHelper.getInstance().setTTsPlayer(player);
        }
    }
}
