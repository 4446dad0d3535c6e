/*
 * Parses a fixed-size device audio segment, or several such segments laid end to end in one
 * buffer, into one packet whose audio is the joined payloads. fromPacket checks the marker bytes
 * of the first segment and counts how many following 174-byte segments carry the same two mark
 * bytes. It then copies each segment's 160-byte payload and keeps the first segment's one-byte
 * sequence. The getters expose the result through AudioPacket with fixed 40-byte frames and one
 * channel.
 */
package com.talteno.base.device;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talteno.base.utils.LawkLogger;

public class AacAudioPacket implements AudioPacket {
    private static final String TAG = "AacAudioPacket";

    public static final int HEADER_VALUE_9 = 9;
    public static final int HEADER_VALUE_10 = 10;
    public static final int HEADER_VALUE_5 = 5;
    public static final int HEADER_OFFSET_0 = 0;
    public static final int HEADER_OFFSET_2 = 2;
    public static final int HEADER_OFFSET_4 = 4;
    public static final int HEADER_OFFSET_5 = 5;
    public static final int HEADER_OFFSET_8 = 8;
    public static final int HEADER_OFFSET_9 = 9;
    public static final int HEADER_OFFSET_10 = 10;
    public static final int FIELD_SIZE_1 = 2;
    public static final int FIELD_SIZE_2 = 2;
    public static final int FIELD_SIZE_3 = 2;
    public static final int MARK_OFFSET_1 = 6;
    public static final int MARK_OFFSET_2 = 7;
    public static final int SEQUENCE_OFFSET = 10;
    public static final int MARK_1 = 0x60;
    public static final int MARK_2 = 0x0F;

    /**
     * Each 160-byte payload holds four 40-byte frames, and getFrameCount divides the joined audio
     * by this size.
     */
    public static final int FRAME_SIZE = 40;
    /**
     * A segment is 174 bytes and its 160-byte payload starts at byte 12, so bytes 172 and 173 of
     * every segment are left out of the audio.
     */
    public static final int PACKET_SIZE = 0xAE;
    public static final int PAYLOAD_SIZE = PACKET_SIZE - 14;
    public static final int PAYLOAD_OFFSET = 0x0C;

    @NonNull
    private final byte[] audio;

    /**
     * Unsigned byte 10 of the first segment, so it ranges 0..255.
     */
    private final int sequence;
    /**
     * Number of segments merged into this packet; fromPacket always sets at least 1.
     */
    private final int continuity;

    public AacAudioPacket(@NonNull final byte[] audio, final int sequence, final int continuity) {
        this.audio = audio;
        this.sequence = sequence;
        this.continuity = continuity;
    }

    @Nullable
    public static AacAudioPacket fromPacket(final byte[] packet) {
        // A buffer shorter than one full segment is rejected with null before any byte is read.
        if (packet == null || packet.length < PACKET_SIZE) {
            LawkLogger.logInfo(TAG, "fromPacket: packet " + (packet == null ? -1 : packet.length));
            return null;
        }

        // Only the first segment must carry the two fixed lead bytes at 0 and 1 as well as the
        // mark bytes at 6 and 7.
        if (packet[HEADER_OFFSET_0] != (byte) 0xAA || packet[1] != (byte) 0xC0 || packet[MARK_OFFSET_1] != (byte) MARK_1 || packet[MARK_OFFSET_2] != (byte) MARK_2) {
            LawkLogger.logVerbose(TAG, "fromPacket: not aac audio packet");
            return null;
        }

        int continuous = 1;

        // 连续拼接的包：每个 PACKET_SIZE 段都带同样的标记字节
        while (packet.length >= PACKET_SIZE * (continuous + 1) &&
                packet[PACKET_SIZE * continuous + MARK_OFFSET_1] == (byte) MARK_1 &&
                packet[PACKET_SIZE * continuous + MARK_OFFSET_2] == (byte) MARK_2) {
            // Later segments are matched on the mark bytes alone, and a partial trailing segment
            // is ignored. Example: a 400-byte buffer with the marks at 180 and 181 gives
            // continuous = 2, because a third segment would need 522 bytes.
            continuous++;
        }

        if (continuous > 1) {
            Log.w(TAG, "fromPacket: continuous=" + continuous);
        }

        // Example: continuous = 2 gives 320 bytes, where segment 0's bytes 12..171 fill 0..159 and
        // segment 1's bytes 186..345 fill 160..319.
        byte[] audio = new byte[PAYLOAD_SIZE * continuous];

        for (int i = 0; i < continuous; i++) {
            System.arraycopy(packet, PACKET_SIZE * i + PAYLOAD_OFFSET, audio, PAYLOAD_SIZE * i, PAYLOAD_SIZE);
        }

        return new AacAudioPacket(audio, packet[SEQUENCE_OFFSET] & 0xFF, continuous);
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
    public int getFrameOffset(final int base, final int frame) {
        // The low 8 bits of base + frame are taken so they line up with the one-byte sequence.
        // Example: sequence 3, base 254, frame 2 gives 256 & 0xFF = 0, so the result is 3 - 0 - 1
        // = 2.
        return sequence - ((byte) (base + frame) & 0xFF) - 1;
    }

    @Override
    public int getFrameLength(int frame){
        // Every frame has the same length, so the index is ignored.
        return FRAME_SIZE;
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
        return 1;
    }

    @Override
    public int getFrameCount() {
        // Example: one segment gives 160 / 40 = 4 frames and two segments give 8.
        return audio.length / FRAME_SIZE;
    }

    @NonNull
    @Override
    public String toString() {
        return "AacAudio{" +
                "aud:" + audio.length +
                ";seq:" + sequence +
                ";con:" + continuity +
                "}";
    }
}
