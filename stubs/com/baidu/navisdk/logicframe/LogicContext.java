// Stand-in for the navigation SDK's logic context of a page: its activity, business name and data centre; toasts, debug messages and lifecycle records.
package com.baidu.navisdk.logicframe;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.navisdk.framework.data.DataCenter;
import com.baidu.navisdk.util.common.LogModule;

public class LogicContext {
    protected final Activity activity;
    protected final String bizName;
    protected final DataCenter dataCenter;

    public LogicContext(Activity activity, String bizName, DataCenter dataCenter) {
        this.activity = activity;
        this.bizName = bizName;
        this.dataCenter = dataCenter;
    }

    /** The host context handed to the SDK's bundle source: the page's activity. */
    public Object getBundleContext() {
        return activity;
    }

    public void showToast(String text) {
        if (activity != null) {
            activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
        }
    }

    public void showMessage(String text) {
        LogModule.COMMON.info(bizName, text);
    }

    public void recordLifecycle(String name, String group, String step) {
        LogModule.COMMON.log(bizName, name + " " + group + " " + step);
    }

    public void clear() {
        if (dataCenter != null) {
            dataCenter.clear();
        }
    }
}
