// Stand-in for the Talos SDK's root container view: a Talos page's view, holding the listener its events go to.
package com.baidu.talos.playground.container;

import android.content.Context;
import android.widget.FrameLayout;

public class BMTalosRootContainer extends FrameLayout {
    /** A receiver of a Talos page's events. */
    public interface OnEventListener {
    }

    private OnEventListener eventListener;

    public BMTalosRootContainer(Context context) {
        super(context);
    }

    public OnEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }
}
