package org.gallarel.android.sdk.internal.crypto

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * The room key export file: the exported sessions (JSON) encrypted with a passphrase. Keys come
 * from PBKDF2-HMAC-SHA-512 over the passphrase and a random salt (first half AES-256-CTR, second
 * half HMAC-SHA-256); the body is version 1, salt, IV, rounds, ciphertext and the HMAC of all
 * those, in base64 between a header and a footer line.
 */
object MegolmExportEncryption {
    private const val HEADER_LINE = "-----BEGIN MEGOLM SESSION DATA-----"
    private const val TRAILER_LINE = "-----END MEGOLM SESSION DATA-----"
    const val DEFAULT_ITERATION_COUNT = 500_000

    fun encryptMegolmKeyFile(data: String, password: String, kdfRounds: Int = DEFAULT_ITERATION_COUNT): ByteArray {
        require(password.isNotEmpty()) { "Empty password" }
        val random = SecureRandom()
        val salt = ByteArray(16).also { random.nextBytes(it) }
        val iv = ByteArray(16).also { random.nextBytes(it) }
        // Clear bit 63 of the counter so that it can't wrap within a file.
        iv[8] = (iv[8].toInt() and 0x7f).toByte()
        val (aesKey, hmacKey) = deriveKeys(salt, kdfRounds, password)

        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(iv))
        val ciphertext = cipher.doFinal(data.toByteArray(Charsets.UTF_8))

        val body = ByteArrayOutputStream()
        body.write(1)
        body.write(salt)
        body.write(iv)
        body.write(ByteBuffer.allocate(4).putInt(kdfRounds).array())
        body.write(ciphertext)
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(hmacKey, "HmacSHA256")) }.doFinal(body.toByteArray())
        body.write(mac)

        val base64 = Base64.encodeToString(body.toByteArray(), Base64.NO_WRAP)
        return (listOf(HEADER_LINE) + base64.chunked(96) + TRAILER_LINE).joinToString("\n", postfix = "\n").toByteArray(Charsets.UTF_8)
    }

    /** The JSON inside an export file; throws when the file is malformed or the password wrong. */
    fun decryptMegolmKeyFile(data: ByteArray, password: String): String {
        val body = unpackMegolmKeyFile(data)
        require(body.size >= 1 + 16 + 16 + 4 + 32) { "Invalid file: too short" }
        require(body[0].toInt() == 1) { "Unsupported version" }
        val salt = body.copyOfRange(1, 17)
        val iv = body.copyOfRange(17, 33)
        val iterations = ByteBuffer.wrap(body, 33, 4).int
        val ciphertext = body.copyOfRange(37, body.size - 32)
        val hmac = body.copyOfRange(body.size - 32, body.size)
        val (aesKey, hmacKey) = deriveKeys(salt, iterations, password)
        val expected = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(hmacKey, "HmacSHA256")) }
                .doFinal(body.copyOfRange(0, body.size - 32))
        if (!MessageDigest.isEqual(expected, hmac)) throw IllegalArgumentException("Authentication check failed: incorrect password?")
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(iv))
        return String(cipher.doFinal(ciphertext), Charsets.UTF_8)
    }

    private fun unpackMegolmKeyFile(data: ByteArray): ByteArray {
        val lines = String(data, Charsets.UTF_8).lines().map { it.trim() }
        val start = lines.indexOf(HEADER_LINE)
        val end = lines.indexOf(TRAILER_LINE)
        require(start >= 0 && end > start) { "Header or trailer line not found" }
        return Base64.decode(lines.subList(start + 1, end).joinToString(""), Base64.DEFAULT)
    }

    private fun deriveKeys(salt: ByteArray, iterations: Int, password: String): Pair<ByteArray, ByteArray> {
        val spec = PBEKeySpec(password.toCharArray(), salt, iterations, 512)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).encoded
        return key.copyOfRange(0, 32) to key.copyOfRange(32, 64)
    }
}
