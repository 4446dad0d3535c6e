/*
 * Frames a ProtocolMessage as a seven-byte header followed by its UTF-8 body, and parses such a
 * header back into a map of ints keyed by the KEY_ constants. encode writes version, command,
 * content type and body length, then the body. decode reads only the header, so a caller learns
 * how many body bytes follow before reading them. The length field is written and read low byte
 * first through intToBytes and bytesToInt.
 */
package com.talteno.phone.data.ap.utils.v1.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MessageCodec implements PacketCodec {

    /**
     * 协议版本1字节
     * 指令1字节
     * 内容类型 1字节
     * 包体大小4字节
     * 总共7字节
     */
    public static final int MAGIC = 0x99999999;
    public static final int PROTOCOL_VERSION = 1;
    public static final String KEY_PROTOCOL_VER = "protocolVer";
    public static final String KEY_COMMAND = "command";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_BODY_LENGTH = "bodyLength";

    /**
     * Reads the first four bytes low byte first, so {0x2C, 0x01, 0, 0} gives 300; the array needs
     * at least four bytes.
     */
    public static int bytesToInt(byte[] bytes) {
        return (bytes[0] & 0xFF) |
                ((bytes[1] & 0xFF) << 8) |
                ((bytes[2] & 0xFF) << 16) |
                ((bytes[3] & 0xFF) << 24);
    }

    private int readLength(byte[] sizeBytes) {
        if (sizeBytes == null || sizeBytes.length != 4) {
            return 0;
        }
        return bytesToInt(sizeBytes);
    }

    /**
     * Inverse of bytesToInt: 300 becomes {0x2C, 0x01, 0x00, 0x00}.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 24) & 0xFF)
        };
    }

    @Override
    public byte[] encode(ProtocolMessage message) {
        // The length counts UTF-8 bytes, not characters, so a body "hi" gives a 9-byte packet: 1,
        // command, type, 2, 0, 0, 0, 'h', 'i'.
        int headerSize = getHeaderLength();

        // 编码正文部分
        byte[] bodyBytes = message.getBody().getBytes(StandardCharsets.UTF_8);

        // 分配整个数据包的ByteBuffer
        ByteBuffer buffer = ByteBuffer.allocate(headerSize + bodyBytes.length);

        // Single bytes and byte arrays are copied as given, so this order does not change how the
        // length bytes land.
        buffer.order(ByteOrder.BIG_ENDIAN);

        buffer.put((byte) PROTOCOL_VERSION);

        buffer.put(message.getCommand());

        buffer.put(message.getContentType());

        buffer.put(intToBytes(bodyBytes.length));

        // 填充正文部分
        buffer.put(bodyBytes);

        return buffer.array();
    }

    @Override
    public Map<String, Object> decode(byte[] header) throws Exception {
        if (header == null || header.length != getHeaderLength()) {
            throw new Exception("header size error,header size must be " + getHeaderLength() + ", current is " + header.length);
        }
        Map<String, Object> mapResult = new HashMap<>();

        byte protocolVer = header[0];

        byte command = header[1];

        byte contentType = header[2];

        // 提取长度字段
        int bodyLength = readLength(new byte[]{header[3], header[4], header[5], header[6]});

        // Each byte widens with sign extension, so a header byte 0x80 is stored as -128.
        mapResult.put(KEY_PROTOCOL_VER, (int) protocolVer);
        mapResult.put(KEY_COMMAND, (int) command);
        mapResult.put(KEY_CONTENT_TYPE, (int) contentType);
        mapResult.put(KEY_BODY_LENGTH, bodyLength);

        return mapResult;
    }

    @Override
    public int getHeaderLength() {
        return 7;
    }
}
