// Stand-in for the LarkSSO SDK (com.ss.android.larksso): the callback of an authorisation request.
package com.ss.android.larksso;

public interface IGetDataCallback {

    void onSuccess(CallBackData callBackData);

    void onError(CallBackData callBackData);
}
