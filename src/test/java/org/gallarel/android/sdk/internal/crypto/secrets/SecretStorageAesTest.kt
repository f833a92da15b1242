/*
 * Checks secret storage encryption: a secret encrypted under a 32-byte key and a secret name
 * decrypts only with both. A key check made from a key accepts that key and rejects another.
 * Decryption failures surface as IllegalArgumentException.
 */
package org.gallarel.android.sdk.internal.crypto.secrets

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class SecretStorageAesTest {
    /**
     * A fixed key built from its byte positions, the same on every run.
     */
    private val key = ByteArray(32) { (it * 7).toByte() }

    @Test
    fun secretDecryptsOnlyWithItsKeyAndName() {
        val encrypted = SecretStorageAes.encrypt("backup-recovery-key", "m.megolm_backup.v1", key)
        assertNotEquals("backup-recovery-key", encrypted.ciphertext)
        assertEquals("backup-recovery-key", SecretStorageAes.decrypt(encrypted, "m.megolm_backup.v1", key))
        // The name is part of the key derivation: another secret's data does not pass.
        assertThrows(IllegalArgumentException::class.java) { SecretStorageAes.decrypt(encrypted, "m.cross_signing.master", key) }
        assertThrows(IllegalArgumentException::class.java) { SecretStorageAes.decrypt(encrypted, "m.megolm_backup.v1", ByteArray(32)) }
    }

    @Test
    fun keyCheckTellsTheRightKey() {
        // keyCheck yields an iv and a mac; isKeyValid recomputes them with the given key and
        // compares.
        val check = SecretStorageAes.keyCheck(key)
        assertTrue(SecretStorageAes.isKeyValid(key, check.iv, check.mac))
        assertFalse(SecretStorageAes.isKeyValid(ByteArray(32), check.iv, check.mac))
    }
}
