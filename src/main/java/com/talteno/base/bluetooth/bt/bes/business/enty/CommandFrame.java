/*
 * Holds a 16-bit command and optional data, and toBytes turns them into a four-byte header
 * followed by the data.
 */
package com.talteno.base.bluetooth.bt.bes.business.enty;

import java.nio.ByteBuffer;

import com.talteno.base.bluetooth.bt.bes.business.Observable.SerializableBase;

public class CommandFrame extends SerializableBase {
  short command = 0;
  short dataLength = 0;
  byte[] data;

  /**
   * dataLength is taken from data.length only here, so a later setData leaves it unchanged, and
   * toBytes picks its layout from dataLength.
   */
  public CommandFrame(short command, byte[] data) {
    if (data != null) {
      this.dataLength = (short) data.length;
    }
    this.data = data;
    this.command = command;
  }

  public short getCommand() {
    return command;
  }

  public short getDataLength() {
    return dataLength;
  }

  public byte[] getData() {
    return data;
  }

  public void setCommand(short command) {
    this.command = command;
  }

  public void setDataLength(short dataLength) {
    this.dataLength = dataLength;
  }

  public void setData(byte[] data) {
    this.data = data;
  }


  /**
   * Writes the command and then the length, each low byte first. For example, command 0x0102 with
   * 3 data bytes gives 02 01 03 00 and then the data. Returns null when command is 0, or when
   * dataLength is nonzero and data is null.
   */
  public byte[] toBytes() {
    if (command != 0 && dataLength != 0 && data != null) {
      ByteBuffer byteBuffer = ByteBuffer.allocate(4 + data.length);
      byteBuffer.put((byte) (command & 0xFF));
      byteBuffer.put((byte) ((command >> 8) & 0xFF));
      byteBuffer.put((byte) (data.length & 0xFF));
      byteBuffer.put((byte) ((data.length >> 8) & 0xFF));
      byteBuffer.put(data);
      return byteBuffer.array();
    } else if (command != 0 && dataLength == 0) {
      ByteBuffer byteBuffer = ByteBuffer.allocate(4);
      byteBuffer.put((byte) (command & 0xFF));
      byteBuffer.put((byte) ((command >> 8) & 0xFF));
      byteBuffer.put((byte) (dataLength & 0xFF));
      byteBuffer.put((byte) ((dataLength >> 8) & 0xFF));
      return byteBuffer.array();
    }

    return null;
  }

}
