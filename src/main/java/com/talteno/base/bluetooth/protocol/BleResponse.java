package com.talteno.base.bluetooth.protocol;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The device's answer to a request: the code and message of its JSON body, the body's "data"
 * value as text, the command pair and session it answers, and the reassembled body bytes.
 */
public class BleResponse {
    private final int code;
    private final String msg;
    private final String data;
    private final int moduleCommand;
    private final int childCommand;
    private final int sessionId;
    private final byte[] bytes;

    public BleResponse(int code, @Nullable String msg, @Nullable String data, int moduleCommand,
                       int childCommand, int sessionId, @Nullable byte[] bytes) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.moduleCommand = moduleCommand;
        this.childCommand = childCommand;
        this.sessionId = sessionId;
        this.bytes = bytes;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getMsg() {
        return msg;
    }

    @Nullable
    public String getData() {
        return data;
    }

    public int getModuleCommand() {
        return moduleCommand;
    }

    public int getChildCommand() {
        return childCommand;
    }

    public int getSessionId() {
        return sessionId;
    }

    @Nullable
    public byte[] getBytes() {
        return bytes;
    }

    @NonNull
    @Override
    public String toString() {
        return "BleResponse{code=" + code + ", msg=" + msg + ", data=" + data
                + ", moduleCommand=" + moduleCommand + ", childCommand=" + childCommand
                + ", sessionId=" + sessionId + '}';
    }
}
