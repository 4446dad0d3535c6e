package com.talteno.base.wifi;

/**
 * 连接WiFi的回调
 */
public interface WifiCallback {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onFail();

}
