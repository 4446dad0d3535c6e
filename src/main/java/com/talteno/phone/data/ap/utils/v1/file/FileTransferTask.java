package com.talteno.phone.data.ap.utils.v1.file;

import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo;

import yf.m_2;

/**
 * Extends Runnable, so it can be handed to a thread or executor; only the three upload steps
 * declare exceptions.
 */
public interface FileTransferTask extends Runnable {
    void init() throws Exception;

    void uploadChunk() throws Exception;

    void finishUpload() throws Exception;

    void onProgress(@m_2 LwkFileInfo info, long currentSize, long totalSize);

    void onComplete(@m_2 LwkFileInfo info);

    void onError(int errorCode, @m_2 String message, @m_2 LwkFileInfo info);

    void cancel();
}
