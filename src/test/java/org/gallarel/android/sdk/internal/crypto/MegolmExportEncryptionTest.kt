/*
 * Encrypts a JSON key list into an export file with a password, then decrypts it. The tests check
 * the file's header and line lengths, that the JSON comes back exactly, and that a wrong password
 * or a non-file input raises IllegalArgumentException.
 */
package org.gallarel.android.sdk.internal.crypto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class MegolmExportEncryptionTest {
    private val json = """[{"room_id":"!room:server","session_id":"abc","session_key":"AQAAAA"}]"""

    @Test
    fun exportFileDecryptsWithItsPassword() {
        val file = MegolmExportEncryption.encryptMegolmKeyFile(json, "passphrase", 1000)
        val text = String(file, Charsets.UTF_8)
        assertTrue(text.startsWith("-----BEGIN MEGOLM SESSION DATA-----\n"))
        // Every line of the armoured text, header included, must be at most 96 characters long.
        assertTrue(text.lines().all { it.length <= 96 })
        // The decrypted text must equal the input JSON character for character.
        assertEquals(json, MegolmExportEncryption.decryptMegolmKeyFile(file, "passphrase"))
    }

    @Test
    fun wrongPasswordOrDamagedFileIsRefused() {
        val file = MegolmExportEncryption.encryptMegolmKeyFile(json, "passphrase", 1000)
        assertThrows(IllegalArgumentException::class.java) { MegolmExportEncryption.decryptMegolmKeyFile(file, "other") }
        assertThrows(IllegalArgumentException::class.java) {
            // Input without the export header is rejected in the same way as a wrong password.
            MegolmExportEncryption.decryptMegolmKeyFile("not a key file".toByteArray(), "passphrase")
        }
    }
}
