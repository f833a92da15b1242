package org.gallarel.android.sdk.internal.crypto.secrets

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The encryption of secret storage (m.secret_storage.v1.aes-hmac-sha2): for each secret, HKDF-SHA-256
 * of the storage key with the secret's name gives an AES-256-CTR key and an HMAC-SHA-256 key; the
 * stored form is the ciphertext, the IV and the MAC of the ciphertext, in base64. A key is checked
 * by encrypting 32 zero bytes under the empty name and comparing the MAC with the one stored in
 * the key's description.
 */
object SecretStorageAes {
    const val ALGORITHM = "m.secret_storage.v1.aes-hmac-sha2"

    data class EncryptedSecret(val ciphertext: String, val iv: String, val mac: String)

    fun encrypt(secret: String, secretName: String, key: ByteArray, iv: ByteArray = newIv()): EncryptedSecret {
        val (aesKey, macKey) = deriveKeys(key, secretName)
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(iv))
        val ciphertext = cipher.doFinal(secret.toByteArray(Charsets.UTF_8))
        return EncryptedSecret(base64(ciphertext), base64(iv), base64(hmac(macKey, ciphertext)))
    }

    /** The secret; throws when the MAC does not match (wrong key, or another secret's data). */
    fun decrypt(encrypted: EncryptedSecret, secretName: String, key: ByteArray): String {
        val (aesKey, macKey) = deriveKeys(key, secretName)
        val ciphertext = Base64.decode(encrypted.ciphertext, Base64.DEFAULT)
        val mac = Base64.decode(encrypted.mac, Base64.DEFAULT)
        if (!MessageDigest.isEqual(hmac(macKey, ciphertext), mac)) throw IllegalArgumentException("Bad MAC")
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(Base64.decode(encrypted.iv, Base64.DEFAULT)))
        return String(cipher.doFinal(ciphertext), Charsets.UTF_8)
    }

    /** The {iv, mac} that a key's description stores so the key can be checked later. */
    fun keyCheck(key: ByteArray, iv: ByteArray = newIv()): EncryptedSecret = encrypt(String(ByteArray(32), Charsets.UTF_8), "", key, iv)

    fun isKeyValid(key: ByteArray, iv: String, mac: String): Boolean =
            keyCheck(key, Base64.decode(iv, Base64.DEFAULT)).mac.trimEnd('=') == mac.trimEnd('=')

    private fun newIv(): ByteArray = ByteArray(16).also {
        SecureRandom().nextBytes(it)
        // Bit 63 cleared, so the counter can't wrap.
        it[8] = (it[8].toInt() and 0x7f).toByte()
    }

    private fun deriveKeys(key: ByteArray, info: String): Pair<ByteArray, ByteArray> {
        // HKDF-SHA-256 with a salt of 32 zero bytes: extract, then expand to 64 bytes.
        val prk = hmac(ByteArray(32), key)
        val okm = ByteArray(64)
        var previous = ByteArray(0)
        var offset = 0
        var counter = 1
        while (offset < okm.size) {
            previous = hmac(prk, previous + info.toByteArray(Charsets.UTF_8) + byteArrayOf(counter.toByte()))
            val n = minOf(previous.size, okm.size - offset)
            System.arraycopy(previous, 0, okm, offset, n)
            offset += n
            counter++
        }
        return okm.copyOfRange(0, 32) to okm.copyOfRange(32, 64)
    }

    private fun hmac(key: ByteArray, data: ByteArray): ByteArray =
            Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data)

    private fun base64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
