package com.talteno.base.share;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享回调
 */
public interface ShareCallback {

    /**
     * 分享成功
     */
    void onSuccess(@NotNull String platform);

    /**
     * 分享失败
     */
    void onFail(int code, @Nullable String msg);

}
