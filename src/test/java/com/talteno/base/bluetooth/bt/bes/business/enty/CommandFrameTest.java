/*
 * Checks CommandFrame.toBytes: a 2-byte command and a 2-byte payload length, each little-endian,
 * then the payload. A null payload gives the 4-byte header alone, and command 0 gives null.
 */
package com.talteno.base.bluetooth.bt.bes.business.enty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CommandFrameTest {
    @Test
    public void packsCommandAndLengthLittleEndianBeforeThePayload() {
        CommandFrame frame = new CommandFrame((short) 0x0102, new byte[] {7, 8, 9});

        // 0x0102 is written as 02 01 and length 3 as 03 00.
        assertArrayEquals(new byte[] {0x02, 0x01, 0x03, 0x00, 7, 8, 9}, frame.toBytes());
    }

    @Test
    public void packsAFrameWithoutPayloadAsItsHeaderAndRefusesCommandZero() {
        assertArrayEquals(new byte[] {0x34, 0x12, 0, 0}, new CommandFrame((short) 0x1234, null).toBytes());
        assertNull(new CommandFrame((short) 0, new byte[] {1}).toBytes());
    }
}
