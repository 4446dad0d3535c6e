// Stand-in for the Baidu car navigation SDK's public API (com.baidu.navisdk.adapter): the navigation manager.
package com.baidu.navisdk.adapter;

import android.content.Context;

import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

public interface IBaiduNaviManager {
    /** Starts the SDK; the config's listener hears how it went. */
    void init(Context context, BNaviInitConfig config);

    boolean isInited();

    void enableOutLog(boolean enable);

    /** This device's id for the navigation service; empty before init has been called. */
    String getCuid();

    interface INaviInitListener {
        /** The key check: status 0 when the key was accepted, else a failure code and message. */
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed(int errCode);
    }
}
