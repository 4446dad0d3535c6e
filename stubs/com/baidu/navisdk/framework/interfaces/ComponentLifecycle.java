// Stand-in for the navigation SDK's lifecycle callbacks of a page component.
package com.baidu.navisdk.framework.interfaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface ComponentLifecycle {
    View onCreateView(Activity activity, Bundle bundle, View pageContainer);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
