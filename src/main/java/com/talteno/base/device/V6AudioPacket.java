/*
 * Parses one or more variable-length device audio segments packed back to back in a single buffer.
 * fromPacket walks the buffer segment by segment while the type and subtype bytes match. For each
 * segment it validates the channel count, frame count, frame-size table and body length, and it
 * records the segment length, frame count and frame sizes in lists. A second pass copies every
 * segment's audio bytes into one array. The packet keeps a flattened frame-size table for
 * getFrameLength, the first segment's 32-bit sequence and the last segment's channel count.
 */
package com.talteno.base.device;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talteno.base.utils.LawkLogger;

import java.util.ArrayList;
import java.util.List;

// v6 音频包：+3 为 38，+4 为 1，头部至少 16 字节，长度@+11..+12，序号@+7..+10(int32 小端)。解析入口 fromPacket。
public class V6AudioPacket implements AudioPacket {
    private static final String TAG = "V6AudioPacket";

    public static final int MIN_CHANNELS = 0x01;
    public static final int MAX_CHANNELS = 0x02;
    /**
     * Bytes 0..12 before the format byte. A segment's total length is this plus the body length at
     * bytes 11 and 12.
     */
    public static final int HEADER_SIZE = 0x0D;
    public static final int MIN_PACKET_SIZE = 0x10;
    public static final int OFFSET_BODY_LENGTH = 0x0B;
    public static final int OFFSET_BYTE_2 = 0x02;
    public static final int OFFSET_TYPE = 0x03;
    public static final int OFFSET_SUBTYPE = 0x04;
    public static final int OFFSET_BYTE_5 = 0x05;
    public static final int OFFSET_BYTE_6 = 0x06;
    public static final int OFFSET_SEQUENCE = 0x07;
    public static final int OFFSET_FORMAT = 0x0d;
    public static final int OFFSET_FRAME_SIZES = 0x0e;
    public static final int AUDIO_TYPE = 38;
    public static final int AUDIO_SUBTYPE = 0x01;
    public static final byte FLAG_BIT_7 = (byte) 0b10000000;
    public static final byte FLAG_BIT_6 = (byte) 0b01000000;
    public static final byte FLAG_BIT_5 = (byte) 0b00100000;

    /**
     * Taken from the last parsed segment and always 1 or 2.
     */
    private final int channels;
    /**
     * Total frames over all merged segments.
     */
    private final int frameCount;
    @NonNull

    private final int[] frameSizes;
    @NonNull

    private final byte[] audio;

    private final int sequence;
    /**
     * Number of segments parsed, at least 1 for any packet returned.
     */
    private final int continuity;

    public V6AudioPacket(int channels, int frameCount, @NonNull int[] sizes, @NonNull byte[] audio, int sequence, int continuity) {
        this.channels = channels;
        this.frameCount = frameCount;
        this.frameSizes = sizes;
        this.audio = audio;
        this.sequence = sequence;
        this.continuity = continuity;
    }

    @Nullable
    public static V6AudioPacket fromPacket(byte[] packet) {
        if (packet == null || packet.length < MIN_PACKET_SIZE) {
            LawkLogger.logInfo(TAG, "fromPacket: packet " + (packet == null ? -1 : packet.length));
            return null;
        }
        if (packet[OFFSET_TYPE] != AUDIO_TYPE || packet[OFFSET_SUBTYPE] != AUDIO_SUBTYPE) {
            LawkLogger.logVerbose(TAG, "fromPacket: not lawk audio packet");
            return null;
        }
        int frameSum = 0;
        int audioSum = 0;
        int continuity = 0;
        int finalChannel = MIN_CHANNELS;
        List<Integer> headerLengths = new ArrayList<>(0x10);
        List<Integer> headerFrames = new ArrayList<>(0x10);
        List<Integer> headerSize = new ArrayList<>(0x10);
        int headLength;
        // 连续拼接的包：逐个解析头部，直到类型字节不匹配
        for (int pos = 0; packet.length >= pos + MIN_PACKET_SIZE && packet[pos + OFFSET_TYPE] == AUDIO_TYPE
                && packet[pos + OFFSET_SUBTYPE] == AUDIO_SUBTYPE; pos += headLength) {
            continuity = continuity + 1;
            // Little-endian 16-bit length. Example: bytes 0x64 0x00 give 100.
            int length = (packet[pos + OFFSET_BODY_LENGTH] & 0xff) | ((packet[pos + OFFSET_BODY_LENGTH + 1] & 0xff) << 8);
            headLength = HEADER_SIZE + length;
            headerLengths.add(headLength);
            int framePos = pos + OFFSET_FRAME_SIZES;
            int channelByte = packet[pos + OFFSET_FORMAT] & 0xff;
            // The top three bits of the format byte hold channels minus one and the low three bits
            // hold the frame count, so 0x22 means 2 channels and 2 frames. Bits 3 and 4 are not
            // read.
            finalChannel = ((channelByte >> 5 & 0x07) + 1);
            int frame = (channelByte) & 0x07;
            headerFrames.add(frame);
            frameSum += frame;
            if (finalChannel < MIN_CHANNELS || finalChannel > MAX_CHANNELS) {
                LawkLogger.logVerbose(TAG, "fromPacket: invalid channels " + finalChannel);
                return null;
            }
            // Ensures both the frame-size table and the whole segment lie inside the buffer before
            // any size byte is read.
            if (framePos + frame > packet.length || pos + headLength > packet.length) {
                LawkLogger.logVerbose(TAG, "fromPacket: truncated packet, packet=" + packet.length + "; pos=" + pos + "; body=" + length + "; frame=" + frame);
                return null;
            }
            int localSum = 0;
            for (int i = 0; i < frame; i++) {
                int frameSize = packet[framePos] & 0xff;
                headerSize.add(frameSize);
                localSum += frameSize;
                framePos++;
            }
            // The body counts the format byte, one size byte per frame and the audio. Example:
            // body 100 with 2 frames must carry 97 audio bytes, such as sizes 40 and 57.
            if (localSum != length - frame - 1) {
                LawkLogger.logVerbose(TAG, "fromPacket: malformed packet, total packet audio data " + localSum + "; body=" + length + "; frame=" + frame);
                return null;
            }
            audioSum += localSum;
        }
        if (continuity > 1) {
            LawkLogger.logVerbose(TAG, "fromPacket: continuous=" + continuity);
        }
        // Sizes are copied in segment order, matching frameSum because each segment added exactly
        // frame entries.
        int[] sizes = new int[frameSum];
        for (int pos = 0; pos < sizes.length; pos++) {
            sizes[pos] = headerSize.get(pos);
        }
        byte[] audio = new byte[audioSum];
        int currentLength = 0;
        int length = 0;
        for (int pos = 0; pos < continuity; pos++) {
            int packetLength = headerLengths.get(pos);
            int headFrame = headerFrames.get(pos);
            // Audio starts after the 13 header bytes, the format byte and the size bytes, so
            // originLength equals the localSum checked earlier. Example: a 113-byte segment with 2
            // frames starts its audio at 16 and copies 97 bytes.
            int offset = headFrame + 14;
            int originLength = packetLength - offset;
            System.arraycopy(packet, length + offset, audio, currentLength, originLength);
            currentLength += originLength;
            // Advances to the start of the next segment in the source buffer.
            length = length + packetLength;
        }
        // Only the first segment's sequence is kept, read as a little-endian 32-bit value.
        int sequence = ((byte) (packet[0x07]) & 0xff) | ((byte) (packet[0x08]) & 0xff) << 8 | ((byte) (packet[0x09]) & 0xff) << 0x10 | ((byte) (packet[0x0A]) & 0xff) << 24;
        return new V6AudioPacket(finalChannel, frameSum, sizes, audio, sequence, continuity);
    }

    @Override
    public byte[] getAudio() {
        return audio;
    }

    @Override
    public String getCodec() {
        return CODEC;
    }

    @Override
    public int getFrameOffset(int base, int frame) {
        // Works on the full 32-bit sequence without the 8-bit wrap used by AacAudioPacket.
        return sequence - (base + frame) - 1;
    }

    @Override
    public int getFrameLength(final int frame) {
        // frame runs from 0 to frameCount - 1 across all merged segments.
        return frameSizes[frame];
    }

    @Override
    public int getContinuity() {
        return continuity;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    public int getChannels() {
        return channels;
    }

    @Override
    public int getFrameCount() {
        return frameCount;
    }

    @NonNull
    @Override
    public String toString() {
        return "V6Audio{" +
                "frame:" + frameCount +
                ";aud:" + audio.length +
                ";seq:" + sequence +
                ";con:" + continuity +
                "}";
    }
}
