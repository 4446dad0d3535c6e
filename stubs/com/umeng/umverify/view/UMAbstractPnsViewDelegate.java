// Stand-in for the Umeng one-key sign-in SDK (com.umeng.umverify.view): the app's hook into a custom view of the sign-in page, called once the page has built it.
package com.umeng.umverify.view;

import android.content.Context;
import android.view.View;

public abstract class UMAbstractPnsViewDelegate {

    /** Root of the custom view, once the sign-in page has built it. */
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return requireRoot().findViewById(id);
    }

    public Context getContext() {
        return requireRoot().getContext();
    }

    private View requireRoot() {
        if (rootView == null) {
            throw new IllegalStateException("the sign-in page has not built this view");
        }
        return rootView;
    }
}
