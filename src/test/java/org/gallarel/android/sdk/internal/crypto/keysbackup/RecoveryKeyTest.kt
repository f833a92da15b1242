/*
 * Checks RecoveryKey and KeysBackupPassword on their own. A recovery key computed from an olm
 * private key reads back to that key, with or without spaces, and opens the same public key. A
 * changed last character, a truncated key and an unknown string are refused. Deriving a key from
 * the same password, salt and iteration count gives the same key again.
 */
package org.gallarel.android.sdk.internal.crypto.keysbackup

import org.gallarel.olm.OlmPkDecryption
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RecoveryKeyTest {
    @Test
    fun recoveryKeyGivesBackTheBackupPrivateKey() {
        val decryption = OlmPkDecryption()
        val privateKey = decryption.privateKey()
        val recoveryKey = RecoveryKey.computeRecoveryKey(privateKey)

        // The key is printed starting with "E" and split into 12 space-separated groups.
        assertTrue(recoveryKey.startsWith("E"))
        assertEquals(12, recoveryKey.split(" ").size)
        val extracted = RecoveryKey.extractCurveKeyFromRecoveryKey(recoveryKey)
        assertArrayEquals(privateKey, extracted)
        // The key read back opens the same backup key pair.
        assertEquals(decryption.publicKey(), OlmPkDecryption(extracted).publicKey())
        // Spaces are only for reading.
        assertArrayEquals(privateKey, RecoveryKey.extractCurveKeyFromRecoveryKey(recoveryKey.replace(" ", "")))
    }

    @Test
    fun mistypedOrForeignKeysAreRefused() {
        val recoveryKey = RecoveryKey.computeRecoveryKey(ByteArray(32) { it.toByte() })
        val last = recoveryKey.last()
        // Only the last character changes, to 'b' if it was 'a' and to 'a' otherwise, so the
        // result always differs from the key.
        val mistyped = recoveryKey.dropLast(1) + (if (last == 'a') 'b' else 'a')
        assertFalse(RecoveryKey.isValidRecoveryKey(mistyped))
        // Input that cannot be read as a recovery key gives null rather than an exception.
        assertNull(RecoveryKey.extractCurveKeyFromRecoveryKey("0OIl"))
        // The first 20 characters alone are not a whole key and give null.
        assertNull(RecoveryKey.extractCurveKeyFromRecoveryKey(recoveryKey.substring(0, 20)))
    }

    @Test
    fun passphraseGivesTheSameKeyWithTheSameSaltAndIterations() {
        val generated = KeysBackupPassword.generatePrivateKeyWithPassword("correct horse", iterations = 1000)
        assertEquals(32, generated.privateKey.size)
        // The salt comes back with the key and must be passed in again, along with the same 1000
        // iterations, to get the same key.
        assertArrayEquals(generated.privateKey, KeysBackupPassword.retrievePrivateKeyWithPassword("correct horse", generated.salt, 1000))
        // The same salt with another password gives a different key.
        assertFalse(generated.privateKey.contentEquals(KeysBackupPassword.retrievePrivateKeyWithPassword("wrong horse", generated.salt, 1000)))
    }
}
