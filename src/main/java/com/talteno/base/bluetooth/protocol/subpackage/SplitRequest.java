/*
 * Splits a request payload into fixed-size chunks once at build time and sends each chunk as its
 * own packet, using protocol handler 2's packRequest and LwkBlueClientHelper.sendRequest. The
 * first chunk carries flag 0x00 and later chunks 0x04; when there is more than one chunk, a 0x01
 * trailer with no data follows. These are the same type values VersionResponseParser branches on.
 * setDispatched sends everything and can set 0x40 for a retry, resend repeats only listed indexes,
 * and cancel repeats every chunk with 0x80 set.
 */
package com.talteno.base.bluetooth.protocol.subpackage;

import com.talteno.base.bluetooth.protocol.BleException;
import com.talteno.base.bluetooth.protocol.BleRequest;
import com.talteno.base.bluetooth.protocol.ProtocolRegistry;
import com.talteno.base.bluetooth.protocol.RequestSession;
import com.talteno.base.bluetooth.service.LwkBlueClientHelper;
import app.bytes.BlueLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplitRequest implements RequestSession {
    private final int moduleCommand;
    private final int childCommand;
    private final int sessionId;
    /**
     * Chunk order is the index sent in each packet; the list's size is sent as the packet count.
     */
    private final List<byte[]> chunks;
    private final long timestamp;
    private final byte[] data;

    public static class Builder {
        private final int moduleCommand;
        private final int childCommand;
        private final int sessionId;
        private final long timestamp;
        private final byte[] data;

        /**
         * Default chunk length in bytes when setChunkSize is not called or is given a value below
         * 50.
         */
        private int chunkSize = 50;

        private Builder(int moduleCommand, int childCommand, int sessionId, long timestamp, byte[] data) {
            this.moduleCommand = moduleCommand;
            this.childCommand = childCommand;
            this.sessionId = sessionId;
            this.timestamp = timestamp;
            this.data = data;
        }

        /**
         * Uses ceiling division, so 120 bytes with chunks of 50 give 3 chunks of 50, 50 and 20. A
         * null or empty payload gives no chunks.
         */
        private List<byte[]> splitData() {
            List<byte[]> chunks = new ArrayList<>();
            if (data == null) {
                return chunks;
            }
            int maxIndex = data.length / chunkSize;
            if (data.length % chunkSize > 0) {
                maxIndex += 1;
            }
            for (int i = 0; i < maxIndex; i++) {
                int start = i * chunkSize;
                int end = start + chunkSize;
                if (end > data.length) {
                    end = data.length;
                }
                byte[] subdata = Arrays.copyOfRange(data, start, end);
                chunks.add(subdata);
            }
            return chunks;
        }

        public SplitRequest build() {
            List<byte[]> chunks = splitData();
            return new SplitRequest(moduleCommand, childCommand, sessionId, timestamp, data, chunks);
        }

        /**
         * Must be called before build(), which reads chunkSize. Values below 50 leave the current
         * size unchanged; otherwise 20 is subtracted, so 100 gives chunks of 80 and the smallest
         * accepted size is 30.
         */
        public Builder setChunkSize(int chunkSize) {
            if (chunkSize < 50) {
                return this;
            }
            this.chunkSize = chunkSize - 20;
            return this;
        }
    }

    private SplitRequest(int moduleCommand, int childCommand, int sessionId, long timestamp, byte[] data, List<byte[]> chunks) {
        this.moduleCommand = moduleCommand;
        this.childCommand = childCommand;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.data = data;
        this.chunks = chunks;
    }

    public static Builder create(int moduleCommand, int childCommand, int sessionId, long timestamp, byte[] data) {
        return new Builder(moduleCommand, childCommand, sessionId, timestamp, data);
    }

    @Override
    public void resend(List<Integer> lackList, boolean incomplete) throws BleException {
        // Sends only the listed chunks and no end trailer. Indexes at or beyond the chunk count
        // are skipped.
        if (lackList == null || lackList.isEmpty()) {
            return;
        }
        for (int i = 0; i < lackList.size(); i++) {
            Integer index = lackList.get(i);
            if (index < chunks.size()) {
                BleRequest request;
                int startMask;
                // A resent index 0 is flagged as a start packet, matching its first send.
                if (index == 0) {
                    startMask = 0x00;
                } else {
                    startMask = 0x04;
                }
                if (incomplete) {
                    startMask |= 0x40;
                }
                BlueLog.logVerbosePair("SubPackagesRequest", "retry send: " + index);
                request = ProtocolRegistry.getInstance().getHandler(2).packRequest(startMask, moduleCommand, childCommand, chunks.size(), index, sessionId, chunks.get(index), timestamp);
                LwkBlueClientHelper.getInstance().sendRequest(request);
            }
        }
    }

    @Override
    public int getCommand() {
        return moduleCommand;
    }

    @Override
    public void cancel() throws BleException {
        BlueLog.logVerbose("sendAsResponse: moduleCommand=" + moduleCommand + ",childCommand=" + childCommand + ",sessionId=" + sessionId);
        BleRequest request;
        // An empty payload is sent as a single start packet with count 1, index 0 and null data,
        // and without the 0x80 bit.
        if (chunks.isEmpty()) {
            request = ProtocolRegistry.getInstance().getHandler(2).packRequest(0x00, moduleCommand, childCommand, 1, 0, sessionId, null, timestamp);
            LwkBlueClientHelper.getInstance().sendRequest(request);
            return;
        }
        for (int i = 0; i < chunks.size(); i++) {
            int startMask;
            if (i == 0) {
                startMask = 0x00;
            } else {
                startMask = 0x04;
            }
            startMask |= 0x80;
            BlueLog.logVerbose("sendAsResponse index " + i + " : moduleCommand=" + moduleCommand + ",childCommand=" + childCommand + ",sessionId=" + sessionId +
                    ",data:" + new String(chunks.get(i)));
            request = ProtocolRegistry.getInstance().getHandler(2).packRequest(startMask, moduleCommand, childCommand, chunks.size(), i, sessionId, chunks.get(i), timestamp);
            LwkBlueClientHelper.getInstance().sendRequest(request);
        }
        // A single chunk needs no trailer, because the receiver completes a one-packet response
        // from its start packet.
        if (chunks.size() > 1) {
            request = ProtocolRegistry.getInstance().getHandler(2).packRequest(0x01, moduleCommand, childCommand, chunks.size(), 0, sessionId, null, timestamp);
            LwkBlueClientHelper.getInstance().sendRequest(request);
        }
    }

    @Override
    public void setDispatched(boolean retry) throws BleException {
        BlueLog.logVerbose("send request: moduleCommand=0x" + Integer.toHexString(moduleCommand) + ",childCommand=0x" + Integer.toHexString(childCommand) + ",sessionId=" + sessionId);
        BleRequest request;
        if (chunks.isEmpty()) {
            // Same empty-payload packet as cancel(); the retry flag is not applied to it.
            request = ProtocolRegistry.getInstance().getHandler(2).packRequest(0x00, moduleCommand, childCommand, 1, 0, sessionId, null, timestamp);
            LwkBlueClientHelper.getInstance().sendRequest(request);
            return;
        }
        for (int i = 0; i < chunks.size(); i++) {
            int startMask;
            if (i == 0) {
                startMask = 0x00;
            } else {
                startMask = 0x04;
            }
            // The retry bit goes on each data chunk but not on the end trailer below.
            if (retry) {
                startMask |= 0x40;
            }
            request = ProtocolRegistry.getInstance().getHandler(2).packRequest(startMask, moduleCommand, childCommand, chunks.size(), i, sessionId, chunks.get(i), timestamp);
            LwkBlueClientHelper.getInstance().sendRequest(request);
        }
        if (chunks.size() > 1) {
            request = ProtocolRegistry.getInstance().getHandler(2).packRequest(0x01, moduleCommand, childCommand, chunks.size(), 0, sessionId, null, timestamp);
            LwkBlueClientHelper.getInstance().sendRequest(request);
        }
    }

    @Override
    public int getChildCommand() {
        return childCommand;
    }

    @Override
    public long getTimeout() {
        return timestamp;
    }

    @Override
    public int getSessionId() {
        return sessionId;
    }
}
