// Stand-in for the navigation SDK's HUD event: its type (what changed on the HUD).
package com.baidu.navisdk.ui.routeguide.model;

public class HudEvent {
    public final int type;

    public HudEvent(int type) {
        this.type = type;
    }
}
