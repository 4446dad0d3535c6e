// Stand-in for the navigation SDK's loading-progress callback of a status bar: named as a type only.
package com.baidu.navisdk.module.pronavi;

public interface LoadingCallback {
}
