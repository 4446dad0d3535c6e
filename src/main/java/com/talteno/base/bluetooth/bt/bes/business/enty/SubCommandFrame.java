/*
 * Holds a sub-command frame carrying a request id, a session id and an optional payload. toBytes
 * writes every field low byte first and recomputes the length fields on each call.
 */
package com.talteno.base.bluetooth.bt.bes.business.enty;

import java.nio.ByteBuffer;

import com.talteno.base.bluetooth.bt.bes.business.Observable.SerializableBase;

public class SubCommandFrame extends SerializableBase {
  /**
   * -32768 is 0x8000 as a short, so the default command is written as the bytes 00 80.
   */
  short command = -32768;
  /**
   * Set by toBytes to 6 plus the payload size, which covers requestId, sessionId and payloadLength
   * but not the four-byte command and length header.
   */
  short length;
  short payloadLength = 0;
  short sessionId;
  short requestId;
  byte[] payload;

  public SubCommandFrame(short requestId, short sessionId) {
    this.requestId = requestId;
    this.sessionId = sessionId;
  }

  public short getCommand() {
    return command;
  }

  public short getPayloadLength() {
    return payloadLength;
  }

  public byte[] getPayload() {
    return payload;
  }

  public short getSessionId() {
    return sessionId;
  }

  public short getRequestId() {
    return requestId;
  }

  public short getLength() {
    return length;
  }

  public void setCommand(short command) {
    this.command = command;
  }

  public void setPayloadLength(short payloadLength) {
    this.payloadLength = payloadLength;
  }

  public void setPayload(byte[] payload) {
    this.payload = payload;
  }

  public void setSessionId(short sessionId) {
    this.sessionId = sessionId;
  }

  public void setRequestId(short requestId) {
    this.requestId = requestId;
  }

  public void setLength(short length) {
    this.length = length;
  }

  /**
   * Overwrites length and payloadLength from the current payload, so values given to setLength or
   * setPayloadLength do not survive a call. Example: a 5-byte payload gives length 11 and a
   * 15-byte array of command, length, requestId, sessionId and payloadLength, two bytes each,
   * followed by the payload.
   */
  public byte[] toBytes() {
    this.length = 4;
    if (payload != null && payload.length > 0) {
      length = (short) (2 + 2 + 2 + payload.length);
      payloadLength = (short) payload.length;
    } else {
      length = 2 + 2 + 2;
      payloadLength = 0;
    }
    // A requestId of 0 yields null instead of a frame.
    if (requestId != 0) {
      ByteBuffer byteBuffer = ByteBuffer.allocate(4 + length);
      byteBuffer.put((byte) (command & 0xFF));
      byteBuffer.put((byte) ((command >> 8) & 0xFF));
      byteBuffer.put((byte) (length & 0xFF));
      byteBuffer.put((byte) ((length >> 8) & 0xFF));

      byteBuffer.put((byte) (requestId & 0xFF));
      byteBuffer.put((byte) ((requestId >> 8) & 0xFF));
      byteBuffer.put((byte) (sessionId & 0xFF));
      byteBuffer.put((byte) ((sessionId >> 8) & 0xFF));

      if (payload != null && payload.length > 0) {
        byteBuffer.put((byte) (payloadLength & 0xFF));
        byteBuffer.put((byte) ((payloadLength >> 8) & 0xFF));
        byteBuffer.put(payload);
      } else {
        byteBuffer.put((byte) (0 & 0xFF));
        byteBuffer.put((byte) ((0 >> 8) & 0xFF));
      }
      return byteBuffer.array();
    }
    return null;
  }

}
