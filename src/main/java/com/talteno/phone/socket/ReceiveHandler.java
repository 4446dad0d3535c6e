/*
 * Handles one incoming file request on an open stream pair. It parses the header map into a
 * response model, reads the file description from it, and hands the transfer to a
 * RoutePlanListener, which reports back through an inner callback. That callback logs each step
 * and forwards start, progress, success and failure to the optional FileTransferListener. On
 * success it also sends a response with code 0 back over the stream.
 */
package com.talteno.phone.socket;

import com.talteno.base.utils.LawkLogger;
import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo;

import app.model2.PersistentModel;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public class ReceiveHandler extends BN3DSpeedAnimationHelper {
    FileTransferListener listener;
    /**
     * Holds the last parsed request and is overwritten by each handleRequest call.
     */
    PersistentModel response = null;

    public ReceiveHandler(InputStream inputStream, OutputStream outputStream, FileTransferListener listener) {
        super(inputStream, outputStream);
        this.listener = listener;

    }

    public void handleRequest(Map<String, Object> headerMap) {
        LawkLogger.logWarn("LwkReceiveHandler = onRequest");


        // If parsing throws, the request is dropped with no reply and no listener call.
        try {
            response = parseRequest(headerMap);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        LwkFileInfo fileInfo = response.getData(LwkFileInfo.class);
        RoutePlanListener routePlanListener = new RoutePlanListener(fileInfo, inputStream, outputStream);
        routePlanListener.setFileListener(new RoutePlanListener.FileListener() {
            @Override
            public void onStart(LwkFileInfo fileInfo) {
                LawkLogger.logWarn("LwkReceiveHandler onStart = ");

                if (listener != null) {
                    listener.onStart(fileInfo);
                }
            }

            // Transfer messages are ignored here and never reach listener.onMessage.
            @Override
            public void onMessage(int code, String content) {

            }

            @Override
            public void onProgress(LwkFileInfo fileInfo, long progress, long total) {
                LawkLogger.logWarn("LwkReceiveHandler onProgress = " + "filePath=" + fileInfo.getFilePath() + "," + "total:" + total + "," + "progress:" + progress);

                if (listener != null) {
                    listener.onProgress(fileInfo, progress, total);
                }
            }

            @Override
            public void onSuccess(LwkFileInfo fileInfo) {
                LawkLogger.logWarn("LwkReceiveHandler onSuccess = " + "filePath=" + fileInfo.getFilePath());
                // The success reply goes out on the stream before the listener is told of success.
                sendResponse(new result.Response(0, ""));
                if (listener != null) {
                    listener.onSuccess(fileInfo);
                }
            }

            // On failure no reply is sent; only the log and the listener are informed.
            @Override
            public void onFailure(Throwable content, LwkFileInfo fileInfo) {
                LawkLogger.logWarn("onFailure = " + "filePath=" + fileInfo.getFilePath() + " | " + content.getLocalizedMessage());
                content.printStackTrace();
                if (listener != null) {
                    listener.onFailure(fileInfo);
                }
            }
        });
        // The file listener is set before the transfer starts so that its events reach this
        // handler.
        routePlanListener.start();
    }
}
