package com.talteno.phone.data.bluetooth;

import androidx.annotation.Nullable;

/**
 * @param <T> 数据返回的类型
 */
public interface Callback<T> {
    /**
     * 成功
     *
     * @param data 返回的内容
     */
    void onSuccess(final T data);

    /**
     * 失败的回调
     */
    void onFail(final int code, final @Nullable String msg);
}
