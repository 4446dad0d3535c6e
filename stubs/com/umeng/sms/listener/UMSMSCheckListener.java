// Stand-in for the Umeng SMS SDK (com.umeng.sms.listener): result of checking a verification code (on success, the service's JSON answer).
package com.umeng.sms.listener;

public interface UMSMSCheckListener {

    void checkCodeSuccess(String message);

    void checkCodeFailed(int code, String message);
}
