// Stand-in for the navigation SDK's listener of the guidance page's sub views: the host hears the person quitting and the sub views' actions (nothing done unless the host overrides).
package com.baidu.navisdk.ui.routeguide.subview;

public interface OnRGSubViewListener {
    /** The person confirmed quitting the guidance. */
    default void onQuitNavi() {
    }

    /** A sub view's action (type 6: the voice mode chosen in the navi-play panel, arg2 its index). */
    default void onSubViewAction(int type, int arg1, int arg2, Object obj) {
    }
}
