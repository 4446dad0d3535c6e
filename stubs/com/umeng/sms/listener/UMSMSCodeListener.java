// Stand-in for the Umeng SMS SDK (com.umeng.sms.listener): result of a request for a verification code.
package com.umeng.sms.listener;

public interface UMSMSCodeListener {

    void getCodeSuccess(String message);

    void getCodeFailed(int code, String message);
}
