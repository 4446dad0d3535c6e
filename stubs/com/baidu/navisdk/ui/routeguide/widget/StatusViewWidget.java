// Stand-in for the navigation SDK's status widget of the guidance page: a view holder over the page's context; whether its view shows in the side bucket.
package com.baidu.navisdk.ui.routeguide.widget;

import android.content.Context;

public class StatusViewWidget {
    protected Context mContext;

    public StatusViewWidget(Context context) {
        mContext = context;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /** Whether the widget's view shows in the page's side bucket: no, it shows in its own container. */
    public boolean isBucketVisible() {
        return false;
    }
}
