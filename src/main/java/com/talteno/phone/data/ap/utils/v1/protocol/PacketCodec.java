package com.talteno.phone.data.ap.utils.v1.protocol;

import java.util.Map;

/**
 * Turns a message into the bytes of one frame (header, then body) and reads a frame header back
 * into its fields.
 */
public interface PacketCodec {
    byte[] encode(ProtocolMessage message);

    Map<String, Object> decode(byte[] header) throws Exception;

    int getHeaderLength();
}
