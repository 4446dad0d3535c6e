package com.talteno.base.bluetooth.protocol;

import androidx.annotation.NonNull;

/**
 * One frame on its way to or from the device: the command pair and session it belongs to, the
 * payload as text and the bytes that go over the link. A request built by a packer carries the
 * whole packed frame in data; one handed to a request handler carries the reassembled body.
 */
public class BleRequest {
    private final int moduleCommand;
    private final int childCommand;
    private final int sessionId;
    private final String dataString;
    private final byte[] data;
    private final long timeout;

    public BleRequest(int moduleCommand, int childCommand, int sessionId, String dataString,
                      @NonNull byte[] data, long timeout) {
        this.moduleCommand = moduleCommand;
        this.childCommand = childCommand;
        this.sessionId = sessionId;
        this.dataString = dataString;
        this.data = data;
        this.timeout = timeout;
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

    public String getDataString() {
        return dataString;
    }

    @NonNull
    public byte[] getData() {
        return data;
    }

    public long getTimeout() {
        return timeout;
    }

    @NonNull
    @Override
    public String toString() {
        return "BleRequest{moduleCommand=" + moduleCommand + ", childCommand=" + childCommand
                + ", sessionId=" + sessionId + ", dataString=" + dataString + ", size=" + data.length
                + ", timeout=" + timeout + '}';
    }
}
