// Stand-in for the vendor BLE SDK (com.vez.lawk_blue_sdk.callback): callbacks of parsed device replies.
package com.vez.lawk_blue_sdk.callback;

import com.vez.lawk_blue_sdk.bean.DeviceStatusBean;

public interface ProtocolParseCallback {

    interface IDeviceStatusCallback {

        void onSuccess(DeviceStatusBean status);

        void onFailed(int errCode);
    }
}
