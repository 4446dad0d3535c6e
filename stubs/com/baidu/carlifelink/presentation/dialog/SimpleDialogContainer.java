// Stand-in for CarLife's dialog container on the car screen: a plain FrameLayout that toasts are shown in.
package com.baidu.carlifelink.presentation.dialog;

import android.content.Context;
import android.widget.FrameLayout;

public class SimpleDialogContainer extends FrameLayout {
    public SimpleDialogContainer(Context context) {
        super(context);
    }
}
