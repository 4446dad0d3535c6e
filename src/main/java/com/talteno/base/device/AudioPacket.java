/*
 * Shared view of a parsed device audio packet: bytes, frames, channels, sequence and merged
 * segment count.
 */
package com.talteno.base.device;

public interface AudioPacket {
    public final static String CODEC = "opus";

    byte[] getAudio();
    public String getCodec();
    public int getFrameCount();
    public int getFrameLength(int frame);
    int getFrameOffset(int base, int frame);
    public int getChannels();
    int getContinuity();
    int getSequence();
}
