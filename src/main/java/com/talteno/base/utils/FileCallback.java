package com.talteno.base.utils;

import java.io.File;

import yf.l_2;
import yf.m_2;

public interface FileCallback {

    void onSuccess(@l_2 File file);
    /**
     * A failure passes only a message text and never a file.
     */
    void onFail(@m_2 String error);
}
