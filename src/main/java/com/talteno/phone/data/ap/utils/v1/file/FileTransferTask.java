/*
 * Runnable contract for file uploads: init, uploadChunk and finishUpload may throw, while
 * callbacks report start, progress as current and total sizes, success and failure with code and
 * message.
 */
package com.talteno.phone.data.ap.utils.v1.file;

import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo;

import org.jetbrains.annotations.Nullable;

public interface FileTransferTask extends Runnable {
    void init() throws Exception;

    void uploadChunk() throws Exception;

    void finishUpload() throws Exception;

    void onProgress(@Nullable LwkFileInfo info, long currentSize, long totalSize);

    void onSuccess(@Nullable LwkFileInfo info);

    void onFailure(int errorCode, @Nullable String message, @Nullable LwkFileInfo info);

    void onTransferStart();
}
