// Stand-in for the navigation SDK's loading-progress callback of a status bar: told when the person cancels the loading.
package com.baidu.navisdk.module.pronavi;

public interface LoadingCallback {
    void onCancel();
}
