/*
 * Callbacks for a file-transfer session: preparation, pairing with a device, coded messages, and
 * then start, progress and either success or failure for a file. ReceiveHandler forwards progress
 * and total unchanged from the transfer.
 */
package com.talteno.phone.socket;

import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileTransferListener
{
    void onPrepared(@NotNull String method);

    void onPair(@NotNull String ip, @NotNull String device);

    void onFailure(@Nullable LwkFileInfo fileInfo);

    void onMessage(int code, @Nullable String device);

    void onStart(@Nullable LwkFileInfo fileInfo);

    void onProgress(@Nullable LwkFileInfo fileInfo, long progress, long total);

    void onSuccess(@Nullable LwkFileInfo fileInfo);

}
