package com.talteno.base.bluetooth.bt.spp.bluetooth;

/**
 * Takes the encoded voice frame out of an audio packet (0xFF 0xFF, a 16-bit little-endian length,
 * then the frame), ready for the decoder.
 */
public class VoiceFrameAssembler {
    private static final int HEADER_LENGTH = 4;
    private static final VoiceFrameAssembler INSTANCE = new VoiceFrameAssembler();

    private VoiceFrameAssembler() {
    }

    public static VoiceFrameAssembler getInstance() {
        return INSTANCE;
    }

    /** The frame the packet carries, or null when the packet is shorter than its header says. */
    public byte[] assemble(byte[] packet) {
        if (packet == null || packet.length < HEADER_LENGTH) {
            return null;
        }
        int length = (packet[2] & 0xFF) | ((packet[3] & 0xFF) << 8);
        if (packet.length < HEADER_LENGTH + length) {
            return null;
        }
        byte[] frame = new byte[length];
        System.arraycopy(packet, HEADER_LENGTH, frame, 0, length);
        return frame;
    }
}
