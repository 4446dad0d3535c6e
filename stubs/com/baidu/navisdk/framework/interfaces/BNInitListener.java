// Stand-in for the navigation SDK's engine-init listener.
package com.baidu.navisdk.framework.interfaces;

public interface BNInitListener {
    void initStart();

    void initSuccess(boolean initResult);

    void initFailed(int code);
}
