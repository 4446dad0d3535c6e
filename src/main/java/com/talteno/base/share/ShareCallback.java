package com.talteno.base.share;

import yf.l_2;
import yf.m_2;

/**
 * 分享回调
 */
public interface ShareCallback {

    /**
     * 分享成功
     */
    void onSuccess(@l_2 String platform);

    /**
     * 分享失败
     */
    void onFail(int code, @m_2 String msg);

}
