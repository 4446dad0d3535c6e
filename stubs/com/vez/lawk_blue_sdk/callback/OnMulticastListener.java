// Stand-in for the vendor BLE SDK (com.vez.lawk_blue_sdk.callback): the outcome of a request to the glasses.
package com.vez.lawk_blue_sdk.callback;

public interface OnMulticastListener<T> {

    void onSuccess(T t);

    void onFailed(int errCode);
}
