package com.talteno.base.device;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bytes.ByteUtils;
import app.devicetype.DeviceType;
import com.talteno.base.bluetooth.service.LwkBlueClientHelper;
import com.talteno.base.utils.LawkLogger;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;

/**
 * Utility class to keep the half-transferred data from the device and retrieve audio packets.
 */
public class ReceivedData {

    private static final String TAG = "ReceivedData";

    private final LinkedList<Piece> pieces = new LinkedList<>();
    private int size = 0;

    private DeviceType mode = null;

    public ReceivedData() {
    }

// Pieces & data container ///////////////////////////////////////////////////////////////////////

    /**
     * Clears this object to be used as a new instance.
     */
    public synchronized void clear() {
        pieces.clear();
        size = 0;
        mode = null;
    }
    /**
     * Adds a piece of device data from a buffer to the container. The {@param data} parameter
     * must not be changed after this (to avoid mess).
     *
     * @param data an array of data to copy
     * @param offset a position of the data to start a copy from
     * @param length a length of the data to copy
     * @return the total amount of bytes kept in the container
     */
    @SuppressWarnings("UnusedReturnValue")
    public synchronized int appendCopy(@NonNull byte[] data, int offset, int length) {
        if (offset < 0 || length < 0 || offset + length > data.length) {
            String m = "fillData: invalid params, data="+ data.length +"; offset="+ offset +"; length="+ length;
            LawkLogger.logVerbose(TAG, m);
            throw new IllegalArgumentException(m);
        }
        if (length == 0) {
            return size;
        }

        byte[] copy = new byte[length];
        System.arraycopy(data, offset, copy, 0, length);

        pieces.add(new Piece(copy, 0, length));

        size += length;

        return size;
    }

    /**
     * Same as {@code appendCopy}, but DO NOT make a copy of the data. Caller must guarantee
     * that the {@param data} will never be modified anywhere else. {@see #appendCopy(byte[], int, int)}
     */
    @SuppressWarnings("UnusedReturnValue")
    public synchronized int appendShared(@NonNull byte[] data, int offset, int length) {
        if (offset < 0 || length < 0 || offset + length > data.length) {
            String m = "offsetData: invalid params, data="+ data.length +"; offset="+ offset +"; length="+ length;
            LawkLogger.logVerbose(TAG, m);
            throw new IllegalArgumentException(m);
        }
        if (length == 0) {
            return size;
        }

        pieces.add(new Piece(data, offset, length));

        size += length;

        return size;
    }

    /**
     * Extracts audio packet data from the container, depending on device {@param type}. The
     * returned {@code Pair} encapsulates an {@code AudioPacket} object with audio data
     * and a byte array with device commands data (or {@code null} if there are no commands).
     *
     * @param type a device type which may produce audio packets
     * @return a {@link Pair} with retrieved audio packet and the rest of device data,
     * or {@code null} if cannot determine the data parsing algorithm from the {@param type}
     */
    @Nullable
    public synchronized Pair<? extends AudioPacket, byte[]> parse(DeviceType type) {
        if (DeviceFeatures.INSTANCE.isViewOrS3Model(type)) {
            return parseFrames();
        } else if (DeviceFeatures.INSTANCE.isPrivateAudioModel(type)) {
            return parseShortPackets();
        }

        return null;
    }

    public void setMode(@Nullable DeviceType mode) {
        this.mode = mode;
    }

    /**
     * Non-eficient method to dump all the data and pieces. Shall be used carefully.
     */
    private synchronized void dumpAll() {
        LawkLogger.logWarn(TAG, "dumpAll: size=" + size + "; pieces=" + pieces.size());
        for (int i = 0; i < pieces.size(); i++) {
            Piece piece = pieces.get(i);

            LawkLogger.logWarn(TAG,"dumpAll: piece[" + i + "]=" + piece);
            ByteUtils.hexDump(TAG, "dumpAll: piece["+ i +"]", piece.data, piece.offset, piece.length);
        }
    }

    /**
     * Returns the unsigned byte at {@param pos} of the kept data, or -1 if out of range.
     */
    private synchronized int peekByte(int pos) {
        if (pos < 0 || pos >= size) {
            return -1;
        }

        int offset = pos;
        for (int i = 0; i < pieces.size(); i++) {
            Piece piece = pieces.get(i);
            int len = piece.length;
            if (len > offset) {
                return piece.data[piece.offset + offset] & 0xff;
            } else {
                offset -= len;
            }
        }

        return -1;
    }

// Frames geometry ///////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the total length of the next packet
     */
    private int nextShortPacketLength() {
        if (!hasShortHeader()) {
            return -1;
        }

        long length = readBigEndianValue(2, 2);
        if (length < 0) {
            return -1;
        }

        return (int) length + 6;
    }

    /**
     * Returns the total length of the next frame (13 bytes header + payload length at byte 11).
     */
    private int nextFrameLength() {
        if (!hasFrameHeader()) {
            return -1;
        }

        long length = readLittleEndianValue(11, 2);
        if (length < 0) {
            return -1;
        }

        return (int) length + 13;
    }
    /**
     * Calculates a big-endian-coded value at a specified {@param position} with specified number
     * of bytes to take into account.
     */
    private synchronized long readBigEndianValue(int position, int nbytes) {
        if (position < 0 || nbytes < 1 || nbytes > 4 || position + nbytes > size) {
            return -1;
        }

        int pos = 0;
        Piece piece = null;
        for (pos = 0; pos < pieces.size(); pos++) {
            piece = pieces.get(pos);
            if (piece.length > position) {
                break;
            } else {
                position -= piece.length;
            }
        }

        int value = 0;
        for (int i = 0; i < nbytes; i++) {
            if (i + position >= piece.length) {
                position -= piece.length;
                piece = pieces.get(++pos);
            }
            value |= (piece.data[piece.offset + i + position] & 0xff) << ((nbytes - i - 1) * 8);
        }

        return value;
    }


    /**
     * Calculates a little-endian-coded value at a specified {@param position} with specified
     * number of bytes to take into account.
     */
    private synchronized long readLittleEndianValue(int position, int nbytes) {
        if (position < 0 || nbytes < 1 || nbytes > 4 || position + nbytes > size) {
            return -1;
        }

        int pos = 0;
        Piece piece = null;
        for (pos = 0; pos < pieces.size(); pos++) {
            piece = pieces.get(pos);
            if (piece.length > position) {
                break;
            } else {
                position -= piece.length;
            }
        }

        int value = 0;
        for (int i = 0; i < nbytes; i++) {
            if (i + position >= piece.length) {
                position -= piece.length;
                piece = pieces.get(++pos);
            }
            value |= (piece.data[piece.offset + i + position] & 0xff) << (i * 8);
        }

        return value;
    }

// Lawk packets processing //////////////////////////////////////////////////////////////////////

    /**
     * Extracts consecutive short packets from the container. The packet length is taken from
     * the big-endian value at bytes 2-3 plus 6. Packets with 0x60 0x0F at bytes 6-7 go to the
     * audio data, all the others go to the commands data. Incomplete packets stay in the container.
     */
    @NonNull
    private Pair<? extends AudioPacket, byte[]> parseShortPackets() {
        ByteArrayOutputStream audio = new ByteArrayOutputStream(1024);
        ByteArrayOutputStream commands = new ByteArrayOutputStream(1024);
        int length = nextShortPacketLength();

        while (length <= size && length >= 0) {
            boolean control = isControlPacket();

            consumeBytes(control ? audio : commands, length);

            length = nextShortPacketLength();
        }

        return new Pair(AacAudioPacket.fromPacket(audio.toByteArray()),
                (commands.size() > 0) ? commands.toByteArray() : null);
    }

// V6 frames processing //////////////////////////////////////////////////////////////////////////

    private boolean hasFrameHeader() {
        return size >= 13;
    }

    @NonNull
    private Pair<? extends AudioPacket, byte[]> parseFrames() {
        ByteArrayOutputStream audio = new ByteArrayOutputStream(1024);
        ByteArrayOutputStream commands = new ByteArrayOutputStream(1024);
        int length = nextFrameLength();

        while (length <= size && length >= 0) {
            boolean isAudioPacket = isAudioPacket();

            boolean attendanceCall = (peekByte(2) & ~0x5F) != 0; // only the 0xA0 bits are checked

            // Reply to non-audio frames, except for the S3 device
            if(!isAudioPacket && !attendanceCall && mode != DeviceType.S3){
                sendReply();
            }

            consumeBytes(isAudioPacket ? audio : commands, length);

            length = nextFrameLength();
        }

        return new Pair(V6AudioPacket.fromPacket(audio.toByteArray()),
                (commands.size() > 0) ? commands.toByteArray() : null);
    }

// V6 commands processing ////////////////////////////////////////////////////////////////////////

    /**
     * Sends the header of the current frame back to the device as a reply.
     */
    private void sendReply() {
        final byte[] frame1 = new byte[13];
        peekBytes(frame1, 0, 13);
        frame1[2] = 0x20;
        frame1[11] = 0;
        frame1[12] = 0;
        LwkBlueClientHelper.getInstance().writeData(frame1);

        int b5 = peekByte(5);
        int b3 = frame1[3] & 0xff;
        int b4 = frame1[4] & 0xff;
        int b6 = frame1[6] & 0xff;
        int b7 = frame1[7] & 0xff;
        int b8 = frame1[8] & 0xff;
        int b9 = frame1[9] & 0xff;
        int b10 = frame1[10] & 0xff;

        LawkLogger.logWarn(TAG, "sendFCReply: cmd=" + b3 + "; sub=" + b4 + "" + b6 + "/" + b5 + "; reqId=" + ((b10 << 24) | (b9 << 16) | (b8 << 8) | b7));
    }

// Service methods (detect packets, get some data from buffer etc) ////////////////////////////

    /**
     * Checks if there is enough data for a short packet header: 9 bytes if byte 4 is 5,
     * otherwise 10 bytes.
     */
    private boolean hasShortHeader() {
        if (size < 9) {
            return false;
        }

        int b4 = peekByte(4);

        return size >= (5 == b4 ? 9 : 10);
    }

    /**
     * Checks if the short packet at current position has the 0x60 0x0F marker at bytes 6-7.
     */
    private boolean isControlPacket() {
        if (size < 10) {
            return false;
        }

        int b;
        b = peekByte(6);
        if (b != 0x60) {
            return false;
        }

        b = peekByte(7);
        if (b != 0x0F) {
            return false;
        }

        return true;
    }

    /**
     * Checks if there is a V6 audio packet at current position. Returns {@code true} if yes, other-
     * wise returns {@code false}.
     */
    private boolean isAudioPacket() {
        if (size < 13) {
            return false; // not enough data for the header search
        }

        // Check if the packet contains the audio data;
        if (peekByte(3) != 0x26) {
            return false;
        }
        if (peekByte(4) != 0x01) {
            return false;
        }

        return true;
    }

    /**
     * Copies up to {@param length} bytes from the start of the queue into {@param data} at
     * {@param pos} without consuming them.
     * @return amount of bytes copied
     */
    private synchronized int peekBytes(@NonNull byte[] data, int pos, int length) {
        if (pos < 0 || (data.length - pos) <= 0 || length <= 0 || size <= 0) {
            return 0;
        }

        length = Math.min(Math.min(size, length), data.length - pos);

        int copied = 0;
        int index = 0;
        Piece piece = pieces.peekFirst();
        while (copied < length) {
            int plen = Math.min(length - copied, piece.length);
            System.arraycopy(piece.data, piece.offset, data, pos + copied, plen);

            copied += plen;

            if (piece.length == plen) {
                if (copied < length) {
                    piece = pieces.get(++index);
                }
            }
        }

        return length;
    }

    /**
     * Cuts out and consumes required amount of bytes from the queue.
     * @param buffer a buffer to copy the cut off data to
     * @param length amount of data to cut out
     * @return amount of bytes actually cut off from the queue.
     */
    private synchronized int consumeBytes(@NonNull ByteArrayOutputStream buffer, int length) {
        if (length <= 0 || size <= 0) {
            return 0;
        }

        length = Math.min(size, length);

        int got = 0;
        Piece piece = pieces.peekFirst();
        while (got < length) {
            int plen = Math.min(length - got, piece.length);
            buffer.write(piece.data, piece.offset, plen);
            got += plen;

            piece.offset += plen;
            size -= plen;
            if ((piece.length -= plen) == 0) {
                pieces.pop();
                piece = pieces.peekFirst();
            }
        }

        return length;
    }

    @NonNull
    @Override
    public String toString() {
        synchronized (this) {
            StringBuilder builder = new StringBuilder(32);
            builder.append('[');

            if (size > 0) {
                builder.append(String.format("", peekByte(0)));
                if (size > 1) {
                    builder.append(',');
                    builder.append(String.format("", peekByte(1)));
                    if (size > 2) {
                        builder.append(",...");
                    }
                }
            }
            builder.append(']');

            return "ReceivedData{" +
                    "data=" + size +
                    ";pieces=" + pieces.size() +
                    ";" + builder +
                    "}";
        }
    }

    /**
     * A part of an array kept in the container.
     */
    private static class Piece {
        @NonNull
        final byte[] data;
        int offset;
        int length;

        public Piece(@NonNull byte[] data, int offset, int length) {
            this.data = data;
            this.offset = offset;
            this.length = length;
        }

        @NonNull
        @Override
        public String toString() {
            return "piece{" +
                    "data:" + data.length +
                    ";off:" + offset +
                    ";len:" + length +
                    '}';
        }
    }

// Lawk packets tests ///////////////////////////////////////////////////////////////////////////

    /**
     * A set of success tests for the Lawk packets processing
     */
    public static void runAllTests() {
        runByteTests();
        runIntTests();

        runAudioTests();
    }
    /**
     * A set of success tests for the byte data retrieval function
     */
    private static void runByteTests() {
        testReadByteSingleData0();
        testReadByteSingleDataOffset();
        testReadByteMultiData0();
        testReadByteMultiDataOffset();
    }
    /**
     * Tests for the readLittleEndianValue() method
     */
    private static void runIntTests() {
        testReadIntSingleData0();
        testReadIntSingleData1();
        testReadIntMultiData0();
        testReadIntMultiDataOffset();
    }
    /**
     * A set of tests for the audio/commands packets retrieval
     */
    private static void runAudioTests() {
        testRetrieveAudioPacket0();
        testRetrieveAudioPacket1();
        testRetrieveAudioPacket2();
        testRetrieveAudioPacket3();
        testRetrieveAudioPacket4();
        testRetrieveAudioPacket5();
    }

    /**
     * Tests the case when there is one frame chunk in the queue
     */
    private static void testReadByteSingleData0() {
        byte[] data = new byte[] {0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17};

        ReceivedData container = new ReceivedData();
        container.appendShared(data, 0, data.length);

        int b0 = container.peekByte(0);
        int b1 = container.peekByte(1);
        int b7 = container.peekByte(data.length - 1);

        int t0 = container.peekByte(-1);
        int t1 = container.peekByte(data.length);

        if (container.size != data.length
                || b0 != 0x10 || b1 != 0x11 || b7 != 0x17
                || t0 >= 0 || t1 >= 0)
        {
            LawkLogger.logError(TAG,
                    "testReadByteSingleData0: fail, size= " + container.size
                            + "" + b0 + "" + b1 + "" + b7 + "" + t0 + "" + t1);
        } else {
            LawkLogger.logWarn(TAG, "testReadByteSingleData0: pass");
        }
    }
    /**
     * Tests the case when there is one frame chunk in the queue with offset in the buffer
     */
    private static void testReadByteSingleDataOffset() {
        byte[] reserve = new byte[] {};

        byte[] data = new byte[] {0x10, 0x11, 0x12, 0x13};

        ReceivedData container = new ReceivedData();
        container.appendShared(reserve, 4, data.length);

        int b0 = container.peekByte(0);
        int b1 = container.peekByte(1);
        int b3 = container.peekByte(data.length - 1);

        int t0 = container.peekByte(-1);
        int t1 = container.peekByte(data.length);
        int t2 = container.peekByte(100);

        if (container.size != data.length
                || b0 != 0x10 || b1 != 0x11 || b3 != 0x13
                || t0 >= 0 || (t0 & 0xFF) == 0xfc
                || t1 >= 0 || (t1 & 0xFF) == 0xfb
                || t2 >= 0)
        {
            LawkLogger.logError(TAG,
                    "testReadByteSingleData1: fail, size=" + container.size
                            + "" + b0 + "" + b1 + "" + b3 + "" + t0 + "" + t1 + "" + t2);
        } else {
            LawkLogger.logWarn(TAG, "testReadByteSingleData1: pass");
        }
    }
    /**
     * Tests the case when there are two frames chunks in the queue
     */
    private static void testReadByteMultiData0() {
        byte[] data1 = new byte[] {};

        byte[] data2 = new byte[] {0x14, 0x15, 0x16, 0x17};

        ReceivedData container = new ReceivedData();
        container.appendShared(data1, 0, 4);
        container.appendShared(data2, 0, data2.length);

        int b0 = container.peekByte(0);
        int b4 = container.peekByte(4);
        int b7 = container.peekByte(7);

        int t0 = container.peekByte(-1);
        int t1 = container.peekByte(8);

        if (container.size != 8
                || b0 != 0x10 || b4 != 0x14 || b7 != 0x17
                || t0 >= 0 || t1 >= 0)
        {
            LawkLogger.logVerbose(TAG,
                    "testReadByteMultiData0: fail, size=" + container.size
                            + "" + b0 + "" + b4 + "" + b7 + "" + t0 + "" + t1);
        } else {
            LawkLogger.logWarn(TAG, "testReadByteMultiData0: pass");
        }
    }
    /**
     * Tests the case when there are two frames chunks in the queue with offset in the buffer
     */
    private static void testReadByteMultiDataOffset() {
        byte[] reserve = new byte[] {};
        byte[] trash = new byte[] {};

        ReceivedData container = new ReceivedData();
        container.appendShared(reserve, 3, 4);
        container.appendShared(trash, 3, 4);

        int b0 = container.peekByte(0);
        int b4 = container.peekByte(4);
        int b7 = container.peekByte(7);

        int t0 = container.peekByte(-1);
        int t1 = container.peekByte(8);

        if (container.size != 8
                || b0 != 0x10 || b4 != 0x14 || b7 != 0x17
                || t0 >= 0 || t0 == -3
                || t1 >= 0 || t1 == -10)
        {
            LawkLogger.logVerbose(TAG,
                    "testReadByteMultiData0: fail, size=" + container.size
                            + "" + b0 + "" + b4 + "" + b7 + "" + t0 + "" + t1);
        } else {
            LawkLogger.logWarn(TAG, "testReadByteMultiData0: pass");
        }
    }
    /**
     * Tests the case when there is one frame chunk in the queue
     */
    private static void testReadIntSingleData0() {
        byte[] data = new byte[] {0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17};

        ReceivedData container = new ReceivedData();
        container.appendShared(data, 0, data.length);

        long int0 = container.readLittleEndianValue( 0, 1);
        long int1 = container.readLittleEndianValue( 1, 2);
        long int2 = container.readLittleEndianValue( 3, 4);

        long i0 = container.readLittleEndianValue(+1, 0);
        long i1 = container.readLittleEndianValue(+1, 5);
        long i2 = container.readLittleEndianValue(-1, 1);
        long i3 = container.readLittleEndianValue(data.length, 1);
        long i4 = container.readLittleEndianValue(data.length - 1, 2);

        if (container.size != data.length
            || int0 != 0x10 || int1 != 0x1211 || int2 != 0x16151413
            || i0 >= 0 || i1 >= 0 || i2 >= 0 || i3 >= 0 || i4 >= 0)
        {
            LawkLogger.logError(TAG,
                    "testReadIntSingleData0: fail, size= " + container.size
                            + "" + int0 + "" + int1 + "" + int2 + "" + i0 + "" + i1 + "" + i2
                            + "" + i3 + "" + i4);
        } else {
            LawkLogger.logWarn(TAG, "testReadIntSingleData0: pass");
        }
    }
    /**
     * Tests the case when there is one frame chunk in the queue with offset in the buffer
     */
    private static void testReadIntSingleData1() {
        byte[] trash = new byte[] {};
        byte[] data = new byte[] {0x10, 0x11, 0x12, 0x13, 0x14, 0x15};

        ReceivedData container = new ReceivedData();
        container.appendShared(trash, 4, data.length);

        long int0 = container.readLittleEndianValue( 0, 1);
        long int1 = container.readLittleEndianValue( 1, 2);
        long int2 = container.readLittleEndianValue( 2, 4);
        long i0 = container.readLittleEndianValue(+1, 0);
        long i1 = container.readLittleEndianValue(-1, 1);
        long i2 = container.readLittleEndianValue(data.length, 1);
        long i3 = container.readLittleEndianValue(+1, 5);

        if (container.size != data.length
            || int0 != 0x10 || int1 != 0x1211 || int2 != 0x15141312
            || i0 >= 0 || i1 >= 0 || i2 >= 0 || i3 >= 0)
        {
            LawkLogger.logError(TAG,
                    "testReadIntSingleData1: fail, size=" + container.size
                            + "" + int0 + "" + int1 + "" + int2 + "" + i0 + "" + i1 + "" + i2
                            + "" + i3);
        } else {
            LawkLogger.logWarn(TAG, "testReadIntSingleData1: pass");
        }
    }
    /**
     * Tests the case when there are two frames chunks in the queue
     */
    private static void testReadIntMultiData0() {
        byte[] data1 = new byte[] {};
        byte[] data2 = new byte[] {0x14, 0x15, 0x16, 0x17};

        ReceivedData container = new ReceivedData();
        container.appendShared(data1, 0, 4);
        container.appendShared(data2, 0, data2.length);

        long int0 = container.readLittleEndianValue( 0, 1);
        long int1 = container.readLittleEndianValue( 1, 2);
        long int2 = container.readLittleEndianValue( 2, 4);
        long int3 = container.readLittleEndianValue( 4, 1);
        long int4 = container.readLittleEndianValue( 5, 3);
        long i0 = container.readLittleEndianValue(1, 0);
        long i1 = container.readLittleEndianValue(-1, 1);
        long i2 = container.readLittleEndianValue(1, 5);
        long i3 = container.readLittleEndianValue(8, 1);
        long i4 = container.readLittleEndianValue(7, 2);

        if (container.size != 8
                || int0 != 0x10 || int1 != 0x1211 || int2 != 0x15141312
                || int3 != 0x14 || int4 != ((0x17 << 16) | (0x16 << 8) | 0x15)
                || i0 >= 0 || i1 >= 0 || i2 >= 0 || i3 >= 0 || i4 >= 0)
        {
            LawkLogger.logError(TAG,
                    "testReadIntMultiData0: fail, size=" + container.size
                            + "" + int0 + "" + int1 + "" + int2 + "" + int3 + "" + int4
                            + "" + i0 + "" + i1 + "" + i2 + "" + i3 + "" + i4);
        } else {
            LawkLogger.logWarn(TAG, "testReadIntMultiData0: pass");
        }
    }
    /**
     * Tests the case when there are two frames chunks in the queue with offset in the buffer
     */
    private static void testReadIntMultiDataOffset() {
        byte[] data1 = new byte[] {};
        byte[] data2 = new byte[] {};

        ReceivedData container = new ReceivedData();
        container.appendShared(data1, 3, 4);
        container.appendShared(data2, 3, 4);

        long int0 = container.readLittleEndianValue( 0, 1);
        long int1 = container.readLittleEndianValue( 1, 2);
        long int2 = container.readLittleEndianValue( 2, 4);
        long int3 = container.readLittleEndianValue( 4, 1);
        long int4 = container.readLittleEndianValue( 5, 3);
        long i0 = container.readLittleEndianValue(1, 0);
        long i1 = container.readLittleEndianValue(-1, 1);
        long i2 = container.readLittleEndianValue(1, 5);
        long i3 = container.readLittleEndianValue(8, 1);
        long i4 = container.readLittleEndianValue(7, 2);

        if (container.size != 8
                || int0 != 0x10 || int1 != 0x1211 || int2 != 0x15141312
                || int3 != 0x14 || int4 != ((0x17 << 16) | (0x16 << 8) | 0x15)
                || i0 >= 0
                || i1 >= 0 || (i1 & 0xFF) == 0xfd
                || i2 >= 0
                || i3 >= 0 || (i3 & 0xFF) == 0xf6
                || i4 >= 0 || (i4 & 0xFFFF) == 0xf617)
        {
            LawkLogger.logError(TAG,
                    "testReadIntMultiData0: fail, size=" + container.size
                            + "" + int0 + "" + int1 + "" + int2 + "" + int3 + "" + int4
                            + "" + i0 + "" + i1 + "" + i2 + "" + i3 + "" + i4);
        } else {
            LawkLogger.logWarn(TAG, "testReadIntMultiData0: pass");
        }
    }

    /**
     * Tests the case when the frame data comes in several incomplete chunks
     */
    private static void testRetrieveAudioPacket0() {
        byte[] packet0 = new byte[] {};
        byte[] packet1 = new byte[] {(byte) 0xA5, 0x00};
        byte[] packet2 = new byte[] {};
        byte[] audio = new byte[159];

        ReceivedData container = new ReceivedData();
        container.appendShared(packet0, 0, 11);
        Pair<? extends AudioPacket, byte[]> audioData = container.parseFrames();

        if (audioData.first != null || audioData.second != null
                || container.size != 11) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk0: fail 0, packet=" + audioData + ""
                            + container);
            return;
        }

        container.appendShared(packet1, 0, packet1.length);
        audioData = container.parseFrames();

        if (audioData.first != null || audioData.second != null
                || container.size != 13) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk0: fail 1, packet="
                     + audioData + "" + container);
            return;
        }

        container.appendShared(packet2, 0, 5);
        audioData = container.parseFrames();

        if (audioData.first != null || audioData.second != null
                || container.size != 18) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk0: fail 2, packet="
                     + audioData + "" + container);
            return;
        }

        container.appendShared(audio, 0, audio.length);
        audioData = container.parseFrames();

        if (audioData.first != null || audioData.second != null
                || container.size != 177) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk0: fail 3, packet="
                     + audioData + "" + container);
            return;
        }

        LawkLogger.logWarn(TAG,"testRetrieveAudioPacketLawk0: pass");
    }
    /**
     * Tests the case when there is one chunk with command frames
     */
    private static void testRetrieveAudioPacket1() {
        byte[] buffer = new byte[] {};

        ReceivedData container = new ReceivedData();
        container.appendShared(buffer, 0, 40);
        Pair<? extends AudioPacket, byte[]> audioData = container.parseFrames();

        if (audioData.first != null || audioData.second == null
                 || container.size != 13) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk1: fail 0, packet=" + audioData + ""
                     + container);
            return;
        }

        byte[] frames = (byte[]) audioData.second;
        if (frames.length != 27) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk1: fail 1, commands=" + frames.length);
            return;
        }
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != buffer[i]) {
                LawkLogger.logError(TAG,
                        "testRetrieveAudioPacketLawk1: fail 2,"
                         + " wrong command data at " + i + "; "
                         + String.format("", frames[i] & 0xFF) + "/"
                         + String.format("", buffer[i] & 0xFF));
                return;
            }
        }

        LawkLogger.logWarn(TAG, "testRetrieveAudioPacketLawk1: pass");
    }
    /**
     * Tests the case when there are several frames chunks with {@link V6AudioPacket} header
     */
    private static void testRetrieveAudioPacket2() {
        byte[] command1 = new byte[] {};
        byte[] audio = new byte[160];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) i;
        }
        byte[] command2 = new byte[] {};

        ReceivedData container = new ReceivedData();
        container.appendShared(command1, 0, 18);
        container.appendShared(audio, 0, 160);
        container.appendShared(command2, 0, 31);
        Pair<? extends AudioPacket, byte[]> audioData = container.parseFrames();

        if (audioData.first == null || audioData.second == null
                || audioData.first.getFrameCount() != 4
                || audioData.first.getAudio().length != 160
                || container.size != 18) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk2: fail 0, packet=" + audioData + ""
                     + container);
            return;
        }

        byte[] audioData1 = audioData.first.getAudio();
        for (int i = 0; i < audioData1.length; i++) {
            if (audioData1[i] != audio[i]) {
                LawkLogger.logError(TAG,
                        "testRetrieveAudioPacketLawk2: wrong audio data at " + i + "; "
                         + String.format("", audioData1[i] & 0xFF) + "/"
                         + String.format("", audio[i] & 0xFF));
                return;
            }
        }


        byte[] frames = (byte[]) audioData.second;
        if (frames.length != 13) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk2: fail 1,"
                     + " commands=" + frames.length + "" + container);
            return;
        }
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != command2[i]) {
                LawkLogger.logError(TAG,
                        "testRetrieveAudioPacketLawk2:"
                         + " fail 3, wrong command data at " + i + "; "
                         + String.format("", frames[i] & 0xFF) + "/"
                         + String.format("", command2[i] & 0xFF));
                return;
            }
        }

        LawkLogger.logWarn(TAG, "testRetrieveAudioPacketLawk2: pass");
    }
    /**
     * Tests the case when there are several frames chunks with {@link V6AudioPacket} header
     */
    private static void testRetrieveAudioPacket3() {
        byte[] command1 = new byte[] {};
        byte[] audio = new byte[160];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) i;
        }
        byte[] command2 = new byte[] {};

        ReceivedData container = new ReceivedData();
        container.appendShared(command1, 0, 31);
        container.appendShared(audio, 0, 160);
        container.appendShared(command2, 0, 18);
        Pair<? extends AudioPacket, byte[]> audioData = container.parseFrames();

        if (audioData.first == null || audioData.second == null
                || audioData.first.getFrameCount() != 4
                || audioData.first.getAudio().length != 160
                || container.size != 18) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk3: fail 0, packet=" + audioData + ""
                     + container);
            return;
        }

        byte[] audioData1 = audioData.first.getAudio();
        for (int i = 0; i < audioData1.length; i++) {
            if (audioData1[i] != audio[i]) {
                LawkLogger.logError(TAG,
                        "testRetrieveAudioPacketLawk3: wrong audio data at " + i + "; "
                         + String.format("", audioData1[i] & 0xFF) + "/"
                         + String.format("", audio[i] & 0xFF));
                return;
            }
        }


        byte[] frames = (byte[]) audioData.second;
        if (frames.length != 13) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk3: fail 1,"
                     + " commands=" + frames.length + "" + container);
            return;
        }
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != command1[i]) {
                LawkLogger.logError(TAG,
                        "testRetrieveAudioPacketLawk3:"
                         + " fail 3, wrong command data at " + i + "; "
                         + String.format("", frames[i] & 0xFF) + "/"
                         + String.format("", command1[i] & 0xFF));
                return;
            }
        }

        LawkLogger.logWarn(TAG, "testRetrieveAudioPacketLawk3: pass");
    }
    /**
     * Tests the case when there are several frames chunks with {@link V6AudioPacket} header
     */
    private static void testRetrieveAudioPacket4() {
        byte[] command1 = new byte[] {};
        byte[] audio1 = new byte[160];
        for (int i = 0; i < audio1.length; i++) {
            audio1[i] = (byte) i;
        }
        byte[] command2 = new byte[] {};
        byte[] audio2 = new byte[160];
        for (int i = 0; i < audio2.length; i++) {
            audio2[i] = (byte) (audio2.length - i);
        }

        ReceivedData container = new ReceivedData();
        container.appendShared(command1, 0, 18);
        container.appendShared(audio1, 0, 160);
        container.appendShared(command2, 0, 18);
        container.appendShared(audio2, 0, 160);
        container.appendShared(new byte[] {}, 0, 13);
        Pair<? extends AudioPacket, byte[]> audioData = container.parseFrames();

        if (audioData.first == null || audioData.second != null
                || audioData.first.getFrameCount() != 8
                || audioData.first.getAudio().length != 320
                || container.size != 13) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk4: fail 0, packet=" + audioData + ""
                     + container);
            return;
        }

        byte[] audioData1 = audioData.first.getAudio();
        for (int i = 0; i < 160; i++) {
            if (audioData1[i] != audio1[i]) {
                LawkLogger.logError(TAG,
                        "testRetrieveAudioPacketLawk4: wrong audio data1 at " + i + "; "
                         + String.format("", audioData1[i] & 0xFF) + "/"
                         + String.format("", audio1[i] & 0xFF));
                return;
            }
        }
        for (int i = 0; i < 160; i++) {
            if (audioData1[160 + i] != audio2[i]) {
                LawkLogger.logError(TAG,
                        "testRetrieveAudioPacketLawk4: wrong audio data3 at " + i + "; "
                         + String.format("", audioData1[160 + i] & 0xFF)
                         + "/"
                         + String.format("", audio2[i] & 0xFF));
                return;
            }
        }

        LawkLogger.logWarn(TAG, "testRetrieveAudioPacketLawk4: pass");
    }
    /**
     * Tests the case when there are several frames chunks with {@link V6AudioPacket} header
     */
    private static void testRetrieveAudioPacket5() {
        byte[] command1 = new byte[] {};
        byte[] audio1 = new byte[160];
        for (int i = 0; i < audio1.length; i++) {
            audio1[i] = (byte) i;
        }
        byte[] command2 = new byte[] {};
        byte[] audio2 = new byte[160];
        for (int i = 0; i < audio2.length; i++) {
            audio2[i] = (byte) (audio2.length - i);
        }

        ReceivedData container = new ReceivedData();
        container.appendShared(command1, 0, 18);
        container.appendShared(audio1, 0, 160);
        container.appendShared(command2, 0, 31);
        container.appendShared(audio2, 0, 160);
        container.appendShared(new byte[] {}, 0, 13);
        Pair<? extends AudioPacket, byte[]> audioData = container.parseFrames();

        if (audioData.first == null || audioData.second == null
                || audioData.first.getFrameCount() != 8
                || audioData.first.getAudio().length != 320
                || container.size != 13) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk5: fail 0, packet="
                     + audioData + "" + container);
            return;
        }

        byte[] audioData1 = audioData.first.getAudio();
        for (int i = 0; i < 160; i++) {
            if (audioData1[i] != audio1[i]) {
                LawkLogger.logError(TAG,
                        "testRetrieveAudioPacketLawk5: wrong audio data1 at " + i + "; "
                         + String.format("", audioData1[i] & 0xFF) + "/"
                         + String.format("", audio1[i] & 0xFF));
                return;
            }
        }
        for (int i = 0; i < 160; i++) {
            if (audioData1[160 + i] != audio2[i]) {
                LawkLogger.logError(TAG,
                        "testRetrieveAudioPacketLawk5: wrong audio data3 at " + i + "; "
                         + String.format("", audioData1[160 + i] & 0xFF)
                         + "/"
                         + String.format("", audio2[i] & 0xFF));
                return;
            }
        }

        byte[] frames = (byte[]) audioData.second;
        if (frames.length != 13 && container.size != 13) {
            LawkLogger.logError(TAG,
                    "testRetrieveAudioPacketLawk5: fail 1,"
                     + " commands=" + frames.length + "" + container);
            return;
        }
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != command2[i]) {
                LawkLogger.logError(TAG,
                        "testRetrieveAudioPacketLawk5:"
                         + " fail 2, wrong command data at " + i + "; "
                         + String.format("", frames[i] & 0xFF) + "/"
                         + String.format("", command2[i] & 0xFF));
            }
        }

        LawkLogger.logWarn(TAG, "testRetrieveAudioPacketLawk5: pass");
    }
}
