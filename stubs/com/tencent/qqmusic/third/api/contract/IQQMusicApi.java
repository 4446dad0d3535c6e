// Stand-in for the QQ Music OpenAPI (com.tencent.qqmusic.third.api.contract): the AIDL interface of the QQ Music app's API service. Only the QQ Music app implements it; the stand-in's QPlayBindHelper never binds one.
package com.tencent.qqmusic.third.api.contract;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IQQMusicApi extends IInterface {

    /** Runs an action in the QQ Music app and returns its answer ("code" 0 is success), or null when nothing answers. */
    Bundle execute(String action, Bundle params) throws RemoteException;

    /** Runs an action in the QQ Music app; its answer comes to callback.onReturn. */
    void executeAsync(String action, Bundle params, IQQMusicApiCallback callback) throws RemoteException;
}
