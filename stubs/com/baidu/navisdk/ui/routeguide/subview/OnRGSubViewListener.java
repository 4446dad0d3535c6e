// Stand-in for the navigation SDK's listener of the guidance page's sub views: named as a type only.
package com.baidu.navisdk.ui.routeguide.subview;

public interface OnRGSubViewListener {
    /** The person confirmed quitting the guidance. */
    default void onQuitNavi() {
    }
}
