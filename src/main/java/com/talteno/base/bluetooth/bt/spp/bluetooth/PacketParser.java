package com.talteno.base.bluetooth.bt.spp.bluetooth;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts the SPP voice stream into packets. Every packet starts with a 16-bit command and a 16-bit
 * payload length, both little-endian, followed by the payload (the layout CommandFrame and
 * SubCommandFrame write). Bytes of an incomplete packet are kept for the next read.
 */
public class PacketParser {
    private static final int HEADER_LENGTH = 4;
    private static final PacketParser INSTANCE = new PacketParser();

    private byte[] pending = new byte[0];

    private PacketParser() {
    }

    public static PacketParser getInstance() {
        return INSTANCE;
    }

    /** The complete packets that the kept bytes and this chunk hold, in order; none gives an empty array. */
    public synchronized byte[][] parse(byte[] chunk) {
        if (chunk != null && chunk.length > 0) {
            ByteArrayOutputStream joined = new ByteArrayOutputStream(pending.length + chunk.length);
            joined.write(pending, 0, pending.length);
            joined.write(chunk, 0, chunk.length);
            pending = joined.toByteArray();
        }
        List<byte[]> packets = new ArrayList<>();
        int offset = 0;
        while (pending.length - offset >= HEADER_LENGTH) {
            int length = (pending[offset + 2] & 0xFF) | ((pending[offset + 3] & 0xFF) << 8);
            int total = HEADER_LENGTH + length;
            if (pending.length - offset < total) {
                break;
            }
            byte[] packet = new byte[total];
            System.arraycopy(pending, offset, packet, 0, total);
            packets.add(packet);
            offset += total;
        }
        if (offset > 0) {
            byte[] rest = new byte[pending.length - offset];
            System.arraycopy(pending, offset, rest, 0, rest.length);
            pending = rest;
        }
        return packets.toArray(new byte[0][]);
    }

    public synchronized void reset() {
        pending = new byte[0];
    }
}
