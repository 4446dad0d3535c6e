// Stand-in for the navigation SDK's popup window (ui.widget): a plain PopupWindow of the given content view and size.
package com.baidu.navisdk.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

public class BNSafePopupWindow extends PopupWindow {
    public BNSafePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
