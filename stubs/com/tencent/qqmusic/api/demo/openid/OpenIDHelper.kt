// Stand-in for the QQ Music OpenAPI demo helper (com.tencent.qqmusic.api.demo.openid.OpenIDHelper): RSA for the OpenID exchange. No key is provisioned with this build: the app's key pair is made per process, and there is no QQ Music public key, so no signature from QQ Music verifies.
package com.tencent.qqmusic.api.demo.openid

import android.util.Log
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher

object OpenIDHelper {

    private const val TAG = "OpenIDHelper"
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    private val appKeyPair: KeyPair by lazy {
        KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    }

    /** [plain] encrypted with the app's private key, Base64; null if it cannot be encrypted. */
    @JvmStatic
    fun getEncryptString(plain: String): String? = try {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, appKeyPair.private)
        Base64.getEncoder().encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)))
    } catch (e: Exception) {
        Log.w(TAG, "getEncryptString: ${e.message}")
        null
    }

    /**
     * Decrypts a Base64 string that QQ Music encrypted with the app's public key. Returns null
     * when it does not decrypt with the app's private key.
     */
    @JvmStatic
    fun decryptQQMEncryptString(encrypted: String): String? = try {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, appKeyPair.private)
        String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), Charsets.UTF_8)
    } catch (e: Exception) {
        Log.w(TAG, "decryptQQMEncryptString: ${e.message}")
        null
    }

    /**
     * Checks QQ Music's signature [sign] over [nonce] with QQ Music's public key. No such key is
     * provisioned with this build, so nothing verifies.
     */
    @JvmStatic
    fun checkQMSign(sign: String, nonce: String): Boolean {
        Log.w(TAG, "checkQMSign: no QQ Music public key in this build; signature over nonce of ${nonce.length} chars not verified")
        return false
    }
}
