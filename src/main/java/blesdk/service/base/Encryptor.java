package blesdk.service.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the TOTA link. The key is the MD5 of the session data the link cached for the
 * device (pending data), followed by the device address bytes where one is given; payloads are
 * AES-128 (ECB, PKCS#5 padding) with that key. A packed frame is a kind byte (0 payload, 1 SPP), the
 * payload length (2 bytes, little-endian) and the payload.
 */
public class Encryptor {
    private static final byte KIND_PAYLOAD = 0;
    private static final byte KIND_SPP = 1;

    private byte[] pendingData = new byte[0];

    public void setPendingData(byte[] pendingData) {
        this.pendingData = pendingData != null ? pendingData.clone() : new byte[0];
    }

    public byte[] encryptPayload(byte[] data, byte[] mac) {
        return crypt(Cipher.ENCRYPT_MODE, data, mac);
    }

    public byte[] decryptPayload(byte[] data, byte[] mac) {
        return crypt(Cipher.DECRYPT_MODE, data, mac);
    }

    /** Encrypts with the session key alone. */
    public byte[] encodeSpp(byte[] data) {
        return crypt(Cipher.ENCRYPT_MODE, data, null);
    }

    public byte[] packPayload(byte[] data) {
        return pack(KIND_PAYLOAD, data);
    }

    public byte[] packSpp(byte[] data) {
        return pack(KIND_SPP, data);
    }

    private static byte[] pack(byte kind, byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(3 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(kind);
        buffer.putShort((short) data.length);
        buffer.put(data);
        return buffer.array();
    }

    private byte[] crypt(int mode, byte[] data, byte[] mac) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(pendingData);
            if (mac != null) {
                md5.update(mac);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(md5.digest(), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("TOTA " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}
