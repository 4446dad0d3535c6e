// Stand-in for the LarkSSO SDK (com.ss.android.larksso): the outcome of a Feishu/Lark authorisation: on success the authorisation code, on failure the error code.
package com.ss.android.larksso;

public class CallBackData {

    public String code;

    CallBackData(String code) {
        this.code = code;
    }
}
