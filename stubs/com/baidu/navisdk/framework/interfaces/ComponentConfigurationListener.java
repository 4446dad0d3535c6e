// Stand-in for the navigation SDK's configuration-change callback of a page component.
package com.baidu.navisdk.framework.interfaces;

import android.content.res.Configuration;

public interface ComponentConfigurationListener {
    void onConfigurationChanged(Configuration newConfig);
}
