// Stand-in for the navigation SDK's HTTP callback: the answer's status and body, or the failure.
package com.baidu.navisdk.util.http.center;

public interface HttpCallback {
    void onSuccess(int code, String responseString);

    void onFailure(int code, String msg, Throwable throwable);
}
