/*
 * Receives BaseConnection's reports for its configured device: results, error codes, events and
 * enable changes.
 */
package blesdk.service.base;

import device.DeviceInfo;

public interface ConnectionListener {
    void onResult(int code, String addr, DeviceInfo info);


    void onError(int code, DeviceInfo info);

    void onEvent(int event, DeviceInfo info);

    void onEnableChanged(boolean enable, DeviceInfo info);

}
