// Stand-in for the navigation SDK's HUD (head-up display) view: prepared, shown mirrored or not, paused and resumed, dismissed, keeping the last guidance bundle and speed it was given; nothing is drawn.
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.app.Activity;
import android.os.Bundle;

public class HudView {
    private boolean mirror;
    private boolean showing;
    private boolean paused;
    private boolean prepared;
    private Bundle info;
    private Object speed;
    private int refreshes;

    public HudView(Activity activity, Object params, boolean mirror) {
        this.mirror = mirror;
    }

    public void prepare() {
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void show() {
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        showing = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void updateInfo(Bundle info) {
        this.info = info;
    }

    public Bundle getInfo() {
        return info;
    }

    public void updateSpeed(Object speed) {
        this.speed = speed;
    }

    public Object getSpeed() {
        return speed;
    }

    public void refresh() {
        refreshes++;
    }

    public int getRefreshes() {
        return refreshes;
    }
}
