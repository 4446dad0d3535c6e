// Stand-in for the navigation SDK's early-stop listener of a logic frame.
package com.baidu.navisdk.framework.interfaces;

public interface EarlyStopListener {
    void onEarlyStop();
}
