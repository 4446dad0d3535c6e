/*
 * Bitwise and, or, xor and inverse for byte and short values. Each two-operand method masks both
 * values to their unsigned width as int, combines them, then narrows the result back. All eight
 * methods are private static and InlineOnly.
 */
package app.mivenia;

import kotlin.SinceKotlin;
import kotlin.internal.InlineOnly;

public final class BitwiseKt {

   @SinceKotlin(version = "1.1")
   @InlineOnly
   private static final byte andByte(byte left, byte right) {
      // Masking with 255 strips sign extension: byte -1 becomes 255 rather than int -1, so only
      // the byte's eight bits take part.
      int leftBits = left & 255;
      int rightBits = right & 255;
      return (byte)(leftBits & rightBits);
   }

   @SinceKotlin(version = "1.1")
   @InlineOnly
   private static final short andShort(short left, short right) {
      int leftBits = left & '\uffff';
      int rightBits = right & '\uffff';
      return (short)(leftBits & rightBits);
   }

   @SinceKotlin(version = "1.1")
   @InlineOnly
   private static final byte invByte(byte value) {
      // XOR with -1 flips every bit; for example, byte 5 (00000101) becomes -6 (11111010).
      return (byte)(value ^ -1);
   }

   @SinceKotlin(version = "1.1")
   @InlineOnly
   private static final short invShort(short value) {
      // The short is widened to int, all its bits are flipped, then it is narrowed back; for
      // example, short 0 becomes -1.
      return (short)(value ^ -1);
   }

   @SinceKotlin(version = "1.1")
   @InlineOnly
   private static final byte orByte(byte left, byte right) {
      int leftBits = left & 255;
      int rightBits = right & 255;
      return (byte)(leftBits | rightBits);
   }

   @SinceKotlin(version = "1.1")
   @InlineOnly
   private static final short orShort(short left, short right) {
      int leftBits = left & '\uffff';
      int rightBits = right & '\uffff';
      return (short)(leftBits | rightBits);
   }

   @SinceKotlin(version = "1.1")
   @InlineOnly
   private static final byte xorByte(byte left, byte right) {
      int leftBits = left & 255;
      int rightBits = right & 255;
      // For example, 0x0F ^ 0xFF gives 0xF0, which narrows to byte -16.
      return (byte)(leftBits ^ rightBits);
   }

   @SinceKotlin(version = "1.1")
   @InlineOnly
   private static final short xorShort(short left, short right) {
      int leftBits = left & '\uffff';
      int rightBits = right & '\uffff';
      return (short)(leftBits ^ rightBits);
   }
}
