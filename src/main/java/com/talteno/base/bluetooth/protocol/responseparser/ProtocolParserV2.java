/*
 * Reassembles BLE messages that arrive split into numbered packets, each starting with a 13-byte
 * header. A START packet opens a PendingPacket in the shared tasks list, keyed by command, child
 * command and request id. DATA packets fill its chunks, and an END packet calls complete. A
 * finished message goes to BleRequestHandlerManager when a handler exists for its command;
 * otherwise it is parsed as a JSON response for BleCommunicationsManager. Gaps are either reported
 * back to the sender or turn into a failed request. The single instance comes from getInstance.
 */
package com.talteno.base.bluetooth.protocol.responseparser;

import com.talteno.base.bluetooth.handler.BleRequestHandlerManager;
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager;
import com.talteno.base.bluetooth.protocol.BleRequest;
import com.talteno.base.bluetooth.protocol.BleResponse;
import com.talteno.base.bluetooth.protocol.RequestSession;
import com.talteno.base.bluetooth.protocol.subpackage.SplitRequest;

import ble.error.BleErrorCode;

import app.bytes.BlueLog;
import app.bytes.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public class ProtocolParserV2 {

    /**
     * Bytes 0 to 12 form the header; MIN_PACKET_SIZE equals it, so a packet may carry an empty
     * body.
     */
    private static final int HEADER_SIZE = 13;
    private static final int MIN_PACKET_SIZE = 13;
    /**
     * Type values taken from the low six bits of flag byte 2; any other value (2, 3, 5 to 63) is
     * only logged and the packet is ignored.
     */
    private static final byte TYPE_START = 0;
    private static final byte TYPE_DATA = 4;
    private static final byte TYPE_END = 1;
    /**
     * volatile, so a thread that reads it outside the lock in getInstance sees a fully constructed
     * parser.
     */
    private static volatile ProtocolParserV2 instance;
    private static final String TAG = "ProtocolVersionParseV2";

    private void log(String msg) {
        BlueLog.logVerbose(TAG + "," + msg);
    }


    /**
     * The second null check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static ProtocolParserV2 getInstance() {
        if (instance == null)
            synchronized (ProtocolParserV2.class) {
                if (instance == null)
                    instance = new ProtocolParserV2();
            }
        return instance;
    }

    private ProtocolParserV2() {
    }

    /**
     * Reassemblies in progress. Being copy-on-write, the list can be iterated by findTask while
     * clear or removeTask, which are not synchronized, remove entries from other threads without
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<PendingPacket> tasks = new CopyOnWriteArrayList<>();

    class Header {

        public int version;
        public int businessVersion;
        public boolean isResp;//是否为响应包
        public boolean isImportant;
        public int type;//数据包类型
        public int command;
        public int childCommand;//子命令
        public int count;//总数据包量
        public int index;//当前包号
        public int requestId;
        public int curLength;//当前数据包长度

        /**
         * Expects at least 13 bytes: byte 0 is version, 1 businessVersion, 2 flags, 3 command, 4
         * child command, 5 count and 6 index. Each is read unsigned, so it ranges from 0 to 255.
         */
        public Header(byte[] headerByte) {

            this.version = Byte.toUnsignedInt(headerByte[0]);
            this.businessVersion = Byte.toUnsignedInt(headerByte[1]);

            // Example: flags 0xC4 is binary 11000100, which gives isResp true, isImportant true
            // and type 4, which is DATA.
            int flags = Byte.toUnsignedInt(headerByte[2]);
            this.isResp = ((flags >> 7) & 0x01) != 0;  // 第7位：响应标志
            this.isImportant = ((flags >> 6) & 0x01) != 0;  // 第6位：重要性标志
            this.type = flags & 0x3F;  // 低6位：数据类型（0-63）

            this.command = Byte.toUnsignedInt(headerByte[3]);
            this.childCommand = Byte.toUnsignedInt(headerByte[4]);

            this.count = Byte.toUnsignedInt(headerByte[5]);
            this.index = Byte.toUnsignedInt(headerByte[6]);

            // Bytes 7 to 10 give the request id that, together with command and child command,
            // matches packets to their task.
            this.requestId = ByteUtils.bytesToIntLE(new byte[]{headerByte[7], headerByte[8], headerByte[9], headerByte[10]});

            this.curLength = ByteUtils.bytesToShortLE(headerByte[11], headerByte[12]);

        }

        @Override
        public String toString() {
            return "Header{" +
                    "version=" + version +
                    ", businessVersion=" + businessVersion +
                    ", isResp=" + isResp +
                    ", isImportant=" + isImportant +
                    ", dType=" + type +
                    ", cCommand=" + command +
                    ", childCommand=" + childCommand +
                    ", dCount=" + count +
                    ", dIndex=" + index +
                    ", requestId=" + requestId +
                    ", curLength=" + curLength +
                    '}';
        }
    }

    /**
     * One message being reassembled. chunks holds one byte array per index, null until that packet
     * arrives, and response gathers the fields passed on once complete succeeds.
     */
    private class PendingPacket {
        int count;
        Header header;
        Object[] chunks;
        ParsedResponse response;

        public PendingPacket(Header header) {
            this.header = header;
            this.count = header.count;
            // Sized from the START header's count, so later packets cannot grow the message. A
            // count of 0 gives an empty array that assembles to zero bytes.
            this.chunks = new Object[count];

            this.response = new ParsedResponse();
            this.response.version = header.version;
            this.response.command = header.command;
            this.response.childCommand = header.childCommand;
            this.response.requestId = header.requestId;
        }

        public void addChunk(int index, byte[] chunk) {
            // Indexes past count - 1 are dropped silently, and a repeated index overwrites the
            // earlier chunk.
            if (index > count - 1) return;
            chunks[index] = chunk;
        }

        public void discard() {
            tasks.remove(this);
        }

        /**
         * Runs on END, or straight away for a one-packet START. If any chunk is missing in a
         * request, the task stays so that resent DATA packets can fill the gaps and a later END
         * retries. Otherwise the task is removed after routing.
         */
        public void complete() {
            List<Integer> lackList = findMissing();
            log("==lackList==" + lackList);
            // findMissing returns null, not an empty list, when every chunk is present.
            if (lackList == null) {
                byte[] responseByte = assemble();
                response.response = new String(responseByte, StandardCharsets.UTF_8);
                response.data = responseByte;
                log("==response==" + response.response);
                try {
                    if (BleRequestHandlerManager.getInstance().hasCommandHandler(response.command)) {  //交由请求处理器处理
                        if (header.isImportant) {  //重要包需要回复
                            // The ack goes out before the duplicate check, so a repeated important
                            // request is still acknowledged before it is dropped.
                            sendSuccessAck();
                            boolean alreadyDispatch = !BleRequestHandlerManager.getInstance().tryMarkDispatched(response.requestId);
                            if (alreadyDispatch) {  //已经执行过此请求
                                BlueLog.logVerbose("alreadyDispatch request,\u4e22\u5f03\u672c\u6b21\u91cd\u590d\u8bf7\u6c42");
                                tasks.remove(this);
                                return;
                            }
                        }

                        // The handler gets both the UTF-8 text and the raw bytes, with a timeout
                        // of 0L.
                        BleRequest bleRequest = new BleRequest(response.command, response.childCommand, response.requestId, response.response, response.data, 0L);
                        BleRequestHandlerManager.getInstance().dispatchRequest(bleRequest);
                    } else {
                        // Without a handler the body must be a JSON object with an integer code;
                        // msg and data are optional and read with optString. A body that is not
                        // JSON ends up in the catch below.
                        JSONObject bodyJson = new JSONObject(response.response);

                        if (!bodyJson.has("code")) {
                            BleCommunicationsManager.getInstance().onRequestFailed(response.command,
                                    response.childCommand, response.requestId, BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getCode(),
                                    BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getMessage());
                            tasks.remove(this);
                            return;
                        }
                        BleResponse bleResponse = new BleResponse(bodyJson.getInt("code"), bodyJson.optString("msg"), bodyJson.optString("data")
                                , response.command, response.childCommand, response.requestId, response.data);
                        BleCommunicationsManager.getInstance().onResponse(bleResponse);
                    }

                } catch (Exception e) {
                    // Any exception from parsing, from sending the ack or from the managers
                    // becomes a protocol-error failure for this request id, and the task is still
                    // removed afterwards.
                    BleCommunicationsManager.getInstance().onRequestFailed(response.command,
                            response.childCommand, response.requestId, BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getCode(),
                            BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getMessage());
                }
                tasks.remove(this);
            } else {
                BlueLog.logVerbose("package is missed\uff1acommand " + response.command + ",child command "
                        + response.childCommand + "," + lackList);
                // A response with gaps is not re-requested, so the waiting request fails with
                // DATA_LOSS_ERROR and the task is dropped.
                if (header.isResp) {
                    tasks.remove(this);
                    BleCommunicationsManager.getInstance().
                            onRequestFailed(response.command, response.childCommand, response.requestId, BleErrorCode.DATA_LOSS_ERROR.getCode(), BleErrorCode.DATA_LOSS_ERROR.getMessage());
                    return;
                }
                try {
                    // Success leaves the task in tasks, waiting for the listed indexes to be
                    // resent.
                    sendMissingReport(lackList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    discard();
                    BleCommunicationsManager.getInstance().
                            onRequestFailed(response.command, response.childCommand, response.requestId, BleErrorCode.DATA_LOSS_ERROR.getCode(), BleErrorCode.DATA_LOSS_ERROR.getMessage());
                }
            }
        }

        /**
         * Lists the indexes whose chunk is still null, in ascending order. For example, count 4
         * with chunks 0 and 2 received returns [1, 3].
         */
        private List<Integer> findMissing() {
            List<Integer> lackList = null;
            for (int i = 0; i < chunks.length; i++) {
                if (chunks[i] == null) {
                    log("==iii==" + i);
                    if (lackList == null)
                        lackList = new ArrayList<>();
                    lackList.add(i);
                }
            }
            return lackList;
        }

        /**
         * Replies with code -32 and data.missed holding the indexes, such as
         * {"code":-32,"data":{"missed":[1,3]}}. It is sent as a SplitRequest on the same command,
         * child command and request id, in 450-byte chunks with a 1000L timeout.
         */
        private void sendMissingReport(List<Integer> missed) throws JSONException {
            JSONObject miss = new JSONObject();
            JSONObject missedObj = new JSONObject();
            missedObj.put("missed", new JSONArray(missed));
            miss.put("code", -32);
            miss.put("data", missedObj);
            SplitRequest splitRequest = SplitRequest.create(header.command, header.childCommand,
                    header.requestId, 1000L, miss.toString().getBytes(StandardCharsets.UTF_8)).setChunkSize(450).build();
            BleCommunicationsManager.getInstance().sendResponse(header.command, header.childCommand, splitRequest);
        }

        /**
         * Replies with {"code":0}, using the same channel and settings as the missing report.
         */
        private void sendSuccessAck() throws JSONException {
            JSONObject data = new JSONObject();
            data.put("code", 0);
            SplitRequest splitRequest = SplitRequest.create(header.command, header.childCommand,
                    header.requestId, 1000L, data.toString().getBytes(StandardCharsets.UTF_8)).setChunkSize(450).build();
            BleCommunicationsManager.getInstance().sendResponse(header.command, header.childCommand, splitRequest);

        }

        /**
         * Requires that no chunk is null, which complete ensures through findMissing. Chunks are
         * joined in index order, so chunks of 3 and 2 bytes give 5.
         */
        private byte[] assemble() {
            int total = 0;
            for (Object chunk : chunks) {
                total += ((byte[]) chunk).length;
            }
            byte[] data = new byte[total];
            int pos = 0;
            for (Object chunk : chunks) {
                byte[] bytes = (byte[]) chunk;
                System.arraycopy(bytes, 0, data, pos, bytes.length);
                pos += bytes.length;
            }
            return data;
        }

        /**
         * The sessionId argument is compared with the header's requestId; command, child command
         * and request id together form a task's key.
         */
        public boolean matches(int command, int childCommand, int sessionId) {
            return this.header.command == command &&
                    this.header.childCommand == childCommand &&
                    this.header.requestId == sessionId;
        }

        public boolean matchesHeader(Header header) {
            return this.header.command == header.command &&
                    this.header.childCommand == header.childCommand &&
                    this.header.requestId == header.requestId;
        }
    }

    /**
     * Returns the first task with this key, or null.
     */
    private PendingPacket findTask(int command, int childCommand, int requestId) {
        for (PendingPacket packet : tasks) {
            if (packet.matches(command, childCommand, requestId)) {
                return packet;
            }
        }
        return null;
    }

    private PendingPacket findTaskByHeader(Header header) {
        for (PendingPacket packet : tasks) {
            if (packet.matchesHeader(header)) {
                return packet;
            }
        }
        return null;
    }

    private Header parseHeader(byte[] headerBytes) {
        return new Header(headerBytes);
    }


    public void clear() {
        tasks.clear();
    }

    /**
     * The session id serves as the request id when looking up the task.
     */
    public void removeTask(@NotNull RequestSession session) {
        PendingPacket packet = findTask(session.getCommand(), session.getChildCommand(), session.getSessionId());
        if (packet != null)
            tasks.remove(packet);
    }

    /**
     * 收到一个数据包，需要拆包
     *
     * @param data 单个数据包
     */
    public synchronized void onPacketReceived(byte[] data) {
        // synchronized makes packets from different threads pass through one at a time, so two
        // calls never write a task's chunks at once.
        log("==thread==" + Thread.currentThread().getName() + "" + "==data len=" + data.length);
        // Anything shorter than the header has no usable key and is dropped with a log.
        if (data.length < MIN_PACKET_SIZE) {
            log("\u975e\u6cd5\u6570\u636e");
            return;
        }
        Header header = parseHeader(Arrays.copyOfRange(data, 0, HEADER_SIZE));
        log("==header==" + header);
        if (header.type == TYPE_START) {
            log("\u89e3\u6790start\u6570\u636e\u5305");
            PendingPacket oldTask = findTaskByHeader(header);
            log("==old=task==" + oldTask);
            if (oldTask != null) {  //新的SplitRequest 覆盖旧的
                // The removal comes before the length check, so a START with a wrong body length
                // still drops the earlier task with the same key.
                tasks.remove(oldTask);
            }
            PendingPacket task = new PendingPacket(header);
            byte[] packetBuffer = Arrays.copyOfRange(data, HEADER_SIZE, data.length);
            // curLength must equal the bytes after the header exactly; for example, a 113-byte
            // packet has a 100-byte body and needs curLength 100.
            if (packetBuffer.length != header.curLength) {
                log("\u6570\u636e\u957f\u5ea6\u9519\u8bef\uff0c\u4e22\u5f03\u6570\u636e\u5305,content length:" + packetBuffer.length + ",header length:" + header.curLength);
                // The new task was never added to tasks, so nothing is kept for this key.
                task.discard();
                return;
            }
            task.addChunk(header.index, packetBuffer);
            if (header.count == 1) {  //只有一个包也需要退包
                // A one-packet message is completed without ever entering tasks.
                task.complete();
            } else {
                tasks.add(task);
            }
        } else if (header.type == TYPE_DATA) {
            log("\u89e3\u6790data\u6570\u636e\u5305");
            PendingPacket dataTask = findTaskByHeader(header);
            log("==DATA_BYTE==" + dataTask);
            // A DATA packet with no earlier START for its key is dropped.
            if (dataTask == null) {
                log("\u5783\u573e\u6570\u636e\uff0c\u65e0\u5305\u5934");
                return;
            }
            byte[] packetBuffer = Arrays.copyOfRange(data, HEADER_SIZE, data.length);
            if (packetBuffer.length != header.curLength) {
                // One bad DATA packet discards the whole task, so any later DATA or END for this
                // key is ignored as well.
                dataTask.discard();
                return;
            }
            dataTask.addChunk(header.index, packetBuffer);
        } else if (header.type == TYPE_END) {
            log("\u89e3\u6790end\u6570\u636e\u5305");
            PendingPacket endTask = findTaskByHeader(header);
            log("==END_BYTE==" + endTask);
            // An END for an unknown key, for example after a discard, is ignored.
            if (endTask == null) return;
            byte[] packetBuffer = Arrays.copyOfRange(data, HEADER_SIZE, data.length);
            if (packetBuffer.length != header.curLength) {
                log("\u6570\u636e\u957f\u5ea6\u9519\u8bef\uff0c\u4e22\u5f03\u6570\u636e\u5305,content length:" + packetBuffer.length + ",header length:" + header.curLength);
                endTask.discard();
                return;
            }
            // END closes the message and carries no chunk of its own (it is sent with index 0 and
            // an empty body), so only a non-empty payload is kept.
            if (packetBuffer.length > 0) {
                endTask.addChunk(header.index, packetBuffer);
            }
            // Only END (or a one-packet START) triggers completion, however many DATA packets have
            // arrived.
            endTask.complete();
        } else {
            log("\u6570\u636e\u5305\u7c7b\u578b\u9519\u8bef,\u4e22\u5f03\u6570\u636e\u5305");
        }
    }


}
