// Stand-in for the Umeng one-key sign-in SDK (com.umeng.umverify.listener): result of the number prefetch (accelerateLoginPage).
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
