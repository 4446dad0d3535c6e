// Stand-in for the QQ Music OpenAPI (com.tencent.qqmusic.third.api.contract): the AIDL callback through which the QQ Music app answers executeAsync.
package com.tencent.qqmusic.third.api.contract;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IQQMusicApiCallback extends IInterface {

    /** The answer of an action: "code" (0 is success), and "data" or "error". */
    void onReturn(Bundle result) throws RemoteException;

    /** Local side of the callback: the caller's implementation, handed to the API as a binder. */
    abstract class Stub extends Binder implements IQQMusicApiCallback {

        public Stub() {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
