package org.gallarel.android.sdk.internal.crypto.keysbackup

import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * The private key of a key backup (or of secret storage) made from a passphrase:
 * PBKDF2 with HMAC-SHA-512 over the passphrase, a random salt and an iteration count, all of
 * which but the passphrase go into the backup's auth data.
 */
object KeysBackupPassword {
    const val DEFAULT_ITERATION = 500_000
    private const val SALT_LENGTH = 32

    data class GeneratePrivateKeyResult(
            val privateKey: ByteArray,
            val salt: String,
            val iterations: Int
    )

    fun generatePrivateKeyWithPassword(password: String, iterations: Int = DEFAULT_ITERATION): GeneratePrivateKeyResult {
        val salt = generateSalt()
        return GeneratePrivateKeyResult(retrievePrivateKeyWithPassword(password, salt, iterations), salt, iterations)
    }

    fun retrievePrivateKeyWithPassword(password: String, salt: String, iterations: Int): ByteArray {
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(Charsets.UTF_8), iterations, 32 * 8)
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(spec).encoded
    }

    private fun generateSalt(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
        return (1..SALT_LENGTH).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }
}
