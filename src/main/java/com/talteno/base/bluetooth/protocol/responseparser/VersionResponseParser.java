/*
 * Rebuilds device responses that arrive split across several packets, each of which starts with a
 * 12-byte header, and hands each finished response to BleCommunicationsManager. onPacket is the
 * single entry point and branches on the packet type. A start packet opens a ResponseTask, data
 * packets fill its slots by index, and an end packet calls complete(). complete() joins the slots,
 * parses them as JSON and reports either onResponse or onRequestFailed. All open tasks share the
 * singleton's tasks list, keyed by command, child command and request id, and every finished or
 * failed task is removed from it.
 */
package com.talteno.base.bluetooth.protocol.responseparser;

import com.talteno.base.bluetooth.protocol.BleCommunicationsManager;
import com.talteno.base.bluetooth.protocol.BleResponse;
import com.talteno.base.utils.LawkLogger;
import app.bytes.ByteUtils;
import ble.error.BleErrorCode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class VersionResponseParser {
    /**
     * Values of header byte 1; onPacket logs any other type value as an error and drops the
     * packet.
     */
    private static final byte TYPE_START = (byte) 0x00; // 数据起始包
    private static final byte TYPE_END = (byte) 0x01; // 数据结束包
    private static final byte TYPE_DATA = (byte) 0x04; // 数据包

    /**
     * Header bytes: 0 version, 1 type, 2 command, 3 child command, 4 count, 5 index, 6-9 request
     * id (read by ByteUtils.bytesToIntLE), 10-11 payload length (read by ByteUtils.hexPairToInt).
     */
    private static final int HEADER_LENGTH = 12; // 头部长度12字节
    /**
     * onPacket rejects anything shorter than this, so the Header constructor's reads of bytes
     * 0..11 stay in bounds.
     */
    private static final int MIN_PACKET_LENGTH = HEADER_LENGTH;
    private static final String TAG = "ProtocolVersionParse";
    private static volatile VersionResponseParser INSTANCE;

    /**
     * Copy-on-write lets clear(), which is not synchronized, run while onPacket iterates without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<ResponseTask> tasks = new CopyOnWriteArrayList<>();

    private VersionResponseParser() {
    }

    /**
     * 查找匹配的任务（根据之前保存的业务字段判断）
     */
    private ResponseTask findTask(Header header) {
        // The first task with equal command, child command and request id wins; version and index
        // are not compared.
        for (ResponseTask task : tasks) {
            if (task.matches(header)) {
                return task;
            }
        }
        return null;
    }

    /**
     * 解析数据包头
     */
    private Header parseHeader(byte[] data) {
        return new Header(data);
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads before they use it.
     */
    public static VersionResponseParser getInstance() {
        if (INSTANCE == null) {
            synchronized (VersionResponseParser.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VersionResponseParser();
                }
            }
        }
        return INSTANCE;
    }

    private void log(String msg) {
        LawkLogger.logWarn(TAG + "," + msg);
    }

    /**
     * Drops every partly received response without calling onRequestFailed for any of them.
     */
    public void clear() {
        tasks.clear();
    }

    /**
     * 分包数据的头部
     */
    class Header {

        public Header(byte[] data) {
            this.version = data[0];
            this.dType = data[1];
            this.cCommand = data[2];
            this.childCommand = data[3];
            // Count and index are read unsigned, so byte 0xFF gives 255 rather than -1 and both
            // stay in 0..255.
            this.dCount = Byte.toUnsignedInt(data[4]);
            this.dIndex = Byte.toUnsignedInt(data[5]);
            byte[] bytesRequestId = new byte[4];
            bytesRequestId[0] = data[6];
            bytesRequestId[1] = data[7];
            bytesRequestId[2] = data[8];
            bytesRequestId[3] = data[9];
            this.requestId = ByteUtils.bytesToIntLE(bytesRequestId);
            this.curLength = ByteUtils.hexPairToInt(data[10], data[11]);
        }

        public int version;
        public byte dType;
        public byte cCommand;
        public byte childCommand;
        public int dCount;
        public int dIndex;
        public int requestId;
        public int curLength;

        @Override
        public String toString() {
            return "Header{" +
                    "version=" + version +
                    ", dType=" + dType +
                    ", cCommand=" + cCommand +
                    ", childCommand=" + childCommand +
                    ", dCount=" + dCount +
                    ", dIndex=" + dIndex +
                    ", requestId=" + requestId +
                    ", curLength=" + curLength +
                    '}';
        }
    }

    /**
     * 响应任务缓存
     */
    private class ResponseTask {

        Header header;
        int expectedCount;
        Object[] slots;// 是个byte[][]数组
        ParsedResponse response;

        /**
         * Slots are sized from the start packet's count only. With a count of 0 there are no
         * slots, so complete() joins an empty payload, the JSON parse fails and a protocol error
         * is reported.
         */
        public ResponseTask(Header header) {
            this.header = header;
            this.expectedCount = header.dCount;
            this.slots = new Object[expectedCount];
            // 初始化response
            response = new ParsedResponse();
            response.version = header.version;
            response.cCommand = header.cCommand;
            response.childCommand = header.childCommand;
            response.requestId = header.requestId;
        }

        /**
         * 寻找丢失的序号，返回丢失的序号顺序列表
         *
         * @return 丢失的序号列表
         */
        private List<Integer> findMissingIndexes() {
            // Returns null rather than an empty list when nothing is missing; complete() relies on
            // that null check.
            List<Integer> lackIndexList = null;
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == null) {
                    if (lackIndexList == null) {
                        lackIndexList = new ArrayList<>();
                    }
                    log("==iii==" + i);
                    lackIndexList.add(i);
                }
            }
            return lackIndexList;
        }

        /**
         * 合并所有已接收的数据段
         */
        private byte[] joinData() {
            // Runs only after findMissingIndexes found no null slot. It sums the lengths, then
            // copies in index order, so arrival order does not matter: slots of 3 and 2 bytes give
            // 5 bytes, with slot 1 copied at offset 3.
            int totalLength = 0;
            for (Object slot : slots) {
                byte[] arr = (byte[]) slot;
                totalLength += arr.length;
            }

            byte[] fullData = new byte[totalLength];
            int offset = 0;
            for (Object slot : slots) {
                byte[] arr = (byte[]) slot;
                System.arraycopy(arr, 0, fullData, offset, arr.length);
                offset += arr.length;
            }
            return fullData;
        }

        public void setSlot(int dIndex, byte[] subData) {
            // Indexes past the start packet's count are ignored. A repeated index overwrites the
            // earlier segment.
            if (dIndex > expectedCount - 1) { // 超出范围的舍弃
                return;
            }
            slots[dIndex] = subData;
        }

        public void discard() {
            tasks.remove(this);
        }

        public void complete() {
            // A missing index reports a protocol error instead of delivering partial data.
            List<Integer> lackList = findMissingIndexes();
            log("==lackList==" + lackList);
            if (lackList == null) {
                byte[] data = joinData();
                response.response = new String(data, StandardCharsets.UTF_8);
                response.data = data;
                log("==response data==" + new String(data));
                try {
                    // "code" is required, because getInt throws when it is absent and the catch
                    // reports a protocol error; "msg" and "data" fall back to empty strings
                    // through optString.
                    JSONObject responseJson = new JSONObject(response.response);
                    int responseCode = responseJson.getInt("code");
                    String responseMessage = responseJson.optString("msg");
                    // 执行命令结果返回
                    BleResponse bleResponse = new BleResponse(
                            responseCode,
                            responseMessage,
                            responseJson.optString("data"),
                            response.cCommand, response.childCommand, response.requestId,
                            response.data);
                    BleCommunicationsManager.getInstance().onResponse(bleResponse);
                    // 移除任务
                    tasks.remove(this);
                } catch (Exception e) {
                    // The try also wraps onResponse, so an exception thrown by the listener is
                    // reported as a protocol error for the same request.
                    BleCommunicationsManager.getInstance().onRequestFailed(response.cCommand, response.childCommand, response.requestId,
                            BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getCode(),
                            BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getMessage());
                }
            } else {
                BleCommunicationsManager.getInstance().onRequestFailed(response.cCommand, response.childCommand, response.requestId,
                        BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getCode(),
                        BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getMessage());
            }
            // Ensures the task leaves the list on the failure paths as well.
            tasks.remove(this);
        }

        public boolean matches(Header header) {
            return this.header.cCommand == header.cCommand && this.header.childCommand == header.childCommand && this.header.requestId == header.requestId;
        }
    }

    /**
     * 处理接收到的分包数据
     */
    public synchronized void onPacket(byte[] data) {
        log("==thread==" + Thread.currentThread().getName() + "==data len=" + data.length);
        // Packets shorter than the header are logged and dropped without any failure callback.
        if (data.length < MIN_PACKET_LENGTH) {
            log("非法数据");
            return;
        }

        // 解析头部
        Header header = parseHeader(Arrays.copyOfRange(data, 0, HEADER_LENGTH));
        log("==header==" + header);

        // 根据包类型处理
        if (header.dType == TYPE_START) { // 包头
            ResponseTask oldTask = findTask(header);
            log("==old=task==" + oldTask);
            if (oldTask != null) {// 如果之前存在未完成的task，再次收到包头就把旧的删除，等新的补全
                // The replaced task gets no failure callback; its collected segments are simply
                // lost.
                tasks.remove(oldTask);
            }
            ResponseTask task = new ResponseTask(header);
            byte[] subData = Arrays.copyOfRange(data, HEADER_LENGTH, data.length);
            // The declared length must equal the bytes actually received. The new task is not yet
            // in the list, so discard() only removes nothing, but the failure is still reported.
            if (subData.length != header.curLength) {
                // 长度不符，丢弃
                BleCommunicationsManager.getInstance().onRequestFailed(header.cCommand, header.childCommand, header.requestId,
                        BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getCode(),
                        BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getMessage());
                task.discard();
                return;
            }
            // The start packet's own index field is used, not a fixed 0.
            task.setSlot(header.dIndex, subData);
            // A one-packet response completes at once and is never listed, so a later end packet
            // for it finds no task and is ignored.
            if (header.dCount == 1) {
                task.complete();
            } else {
                tasks.add(task);
            }
        } else if (header.dType == TYPE_DATA) { // 数据内容
            // 查找匹配的任务
            ResponseTask task = findTask(header);
            log("==DATA_BYTE==" + task);
            // Data that arrives before its start packet has no task to join and is dropped.
            if (task == null) {
                log("垃圾数据，无包头");
                return;
            }
            byte[] subData = Arrays.copyOfRange(data, HEADER_LENGTH, data.length);
            // A length mismatch on any data packet fails and removes the whole task, discarding
            // the segments already collected.
            if (subData.length != header.curLength) {
                BleCommunicationsManager.getInstance().onRequestFailed(header.cCommand, header.childCommand, header.requestId,
                        BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getCode(),
                        BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.getMessage());
                task.discard();
                return;
            }
            task.setSlot(header.dIndex, subData);
        } else if (header.dType == TYPE_END) { // 包尾
            // 查找匹配的任务
            ResponseTask task = findTask(header);
            log("==END_BYTE==" + task);
            // An end packet with no open task, for example after a discard or a one-packet
            // response, is ignored.
            if (task == null) {
                return;
            }
            // Assembly happens only here for multi-packet responses, so data arriving after the
            // end packet is too late and counts as missing.
            task.complete();
        } else {
            LawkLogger.logError(TAG,  "数据包类型错误");
        }
    }
}
