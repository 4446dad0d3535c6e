package com.actions;

/**
 * OTA 固件升级结果回调
 */

public interface OtaCallback {

    /**
     * Called on connection and upgrade preparation events
     * @param state event code, see {@link OtaStatusCode}
     */
    public void onConnectionEvent(int state, String info, String address);

    /**
     * Called when error occurred
     */
    public void onError(int errcode, String errmsg);

    /**
     * Called when current state is updated
     * @param state OTA current state number
     */
    public void onStatus(int state, String address);

    /**
     * Called while the upgrade is in progress
     * @param done the current progress
     * @param total the total amount
     */
    public void onProgress(int done, int total);

}
