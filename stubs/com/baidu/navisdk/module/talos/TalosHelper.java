// Stand-in for the navigation SDK's Talos map helper: keeps the callback that the Talos page's map events go to while it is resumed.
package com.baidu.navisdk.module.talos;

import com.baidu.navisdk.module.routeresultbase.view.template.CardEventListener;

public class TalosHelper {
    private CardEventListener callback;
    private boolean resumed;

    public void setCallback(CardEventListener callback) {
        this.callback = callback;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Drops the callback; nothing reaches it afterwards. */
    public void clearAll() {
        callback = null;
        resumed = false;
    }
}
