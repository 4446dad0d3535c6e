/*
 * Tracks the speed and play state of simulated navigation and forwards changes to BNRouteGuider.
 * togglePlay ignores fast repeated clicks, pauses or resumes guidance according to the current
 * flag, then flips the flag. reset restores playing and speed 1 locally, without calling the
 * guider.
 */
package com.baidu.navisdk.pronavi.data.vm;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.pronavi.base.RGBaseVM;
import com.baidu.navisdk.ui.util.ClickUtils;

/**
 * Class: 路线模拟导航的VM
 */
public final class RouteDemoViewModel extends RGBaseVM {

    /**
     * 当前模拟导航速度，默认为 1
     */
    private int demoSpeed = 1;

    /**
     * 模拟导航播放状态
     */
    private boolean isPlaying = true;

    public final void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    public final void setDemoSpeed(int demoSpeed) {
        // The guider is told first and the local copy is updated afterwards; the value is not
        // range-checked.
        BNRouteGuider.getInstance().setRouteDemoSpeed(demoSpeed);
        this.demoSpeed = demoSpeed;
    }

    public final int getDemoSpeed() {
        return demoSpeed;
    }

    public final boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 切换播放/暂停
     *
     * @return true: 切换成功，false: 切换失败
     */
    public final boolean togglePlay() {
        // Returning false here leaves both the guider and the playing flag unchanged.
        if (ClickUtils.isFastClick())
            return false;
        if (isPlaying) {
            BNRouteGuider.getInstance().pauseRouteGuide();
        } else {
            BNRouteGuider.getInstance().resumeRouteGuide();
        }
        // The flag flips after the guider call, so the branch above acts on the state from before
        // the toggle.
        setPlaying(!isPlaying);
        return true;
    }

    public final void reset() {
        isPlaying = true;
        demoSpeed = 1;
    }

}
