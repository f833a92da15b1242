/*
 * Checks SasCodes on short-auth bytes from OlmSAS. Two sides that exchanged public keys get the
 * same emoji and decimal codes, a third key pair gets different ones, and fixed bytes map to known
 * codes.
 */
package org.gallarel.android.sdk.internal.crypto.verification

import org.gallarel.olm.OlmSAS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class SasCodesTest {
    @Test
    fun bothSidesOfAnExchangeShowTheSameCodes() {
        val alice = OlmSAS()
        val bob = OlmSAS()
        alice.setTheirPublicKey(bob.publicKey)
        bob.setTheirPublicKey(alice.publicKey)
        val info = "MATRIX_KEY_VERIFICATION_SAS|@alice:server|ALICE|@bob:server|BOB|txn"
        val aliceBytes = alice.generateShortCode(info, SasCodes.EMOJI_BYTES)
        assertEquals(SasCodes.emojiIndexes(aliceBytes), SasCodes.emojiIndexes(bob.generateShortCode(info, SasCodes.EMOJI_BYTES)))
        assertEquals(SasCodes.decimal(aliceBytes), SasCodes.decimal(bob.generateShortCode(info, SasCodes.DECIMAL_BYTES)))
        // A device in the middle has its own secret with each side: the codes differ.
        val mallory = OlmSAS()
        mallory.setTheirPublicKey(alice.publicKey)
        assertNotEquals(SasCodes.emojiIndexes(aliceBytes), SasCodes.emojiIndexes(mallory.generateShortCode(info, SasCodes.EMOJI_BYTES)))
        assertEquals(alice.calculateMac("key", "info"), bob.calculateMac("key", "info"))
    }

    @Test
    fun codesTakeTheRightBits() {
        val bytes = byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte(), 0)
        // Five all-ones bytes split into three 13-bit groups of 8191, each plus 1000, which gives
        // 9191.
        assertEquals(listOf(9191, 9191, 9191), SasCodes.decimal(bytes))
        // Seven 6-bit groups cover 42 bits. The last group takes four ones from byte five and two
        // zeros from byte six, which is 111100, or 60.
        assertEquals(listOf(63, 63, 63, 63, 63, 63, 60), SasCodes.emojiIndexes(bytes))
        // All-zero bytes leave only the added 1000 in each group.
        assertEquals(listOf(1000, 1000, 1000), SasCodes.decimal(ByteArray(5)))
    }
}
