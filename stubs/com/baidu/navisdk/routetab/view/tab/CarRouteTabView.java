// Stand-in for the navigation SDK's car route-tab bar: a row of route-tab items, found by its tag "CarRouteTabView", that gives the tab count and the widths a tab may grow to.
package com.baidu.navisdk.routetab.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CarRouteTabView extends LinearLayout {

    public CarRouteTabView(Context context) {
        this(context, null);
    }

    public CarRouteTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTag("CarRouteTabView");
    }

    public int getTotalRoutTabCount() {
        return getChildCount();
    }

    /** a selected tab may take half the bar */
    public int getMaxTabWidth() {
        return getWidth() / 2;
    }

    /** an unselected tab may take a third of the bar */
    public int getUnselectedMaxTabWidth() {
        return getWidth() / 3;
    }
}
