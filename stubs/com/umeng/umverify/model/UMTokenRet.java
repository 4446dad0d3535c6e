// Stand-in for the Umeng one-key sign-in SDK (com.umeng.umverify.model): a result read from the SDK's JSON.
package com.umeng.umverify.model;

import com.google.gson.Gson;

public class UMTokenRet {

    private String code;
    private String msg;
    private String token;

    /** The result in json, or null for null. Throws on text that is not such JSON. */
    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "UMTokenRet{code=" + code + ", msg=" + msg + ", token=" + (token == null ? "null" : "<set>") + "}";
    }
}
