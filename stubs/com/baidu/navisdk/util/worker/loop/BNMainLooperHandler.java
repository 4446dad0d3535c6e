// Stand-in for the navigation SDK's main-looper handler (util.worker.loop): a Handler on the main thread whose messages go to handleMessage.
package com.baidu.navisdk.util.worker.loop;

import android.os.Handler;
import android.os.Looper;

public class BNMainLooperHandler extends Handler {
    public BNMainLooperHandler() {
        super(Looper.getMainLooper());
    }
}
