package org.gallarel.android.sdk.internal.crypto.verification

/**
 * The short authentication strings that both sides of a SAS verification show: from the bytes
 * that the shared secret gives, three 13-bit numbers (each plus 1000) or seven 6-bit indexes into
 * the protocol's table of 64 emoji.
 */
object SasCodes {
    /** Bytes of the shared secret to ask for: 5 for the decimal form, 6 for the emoji form. */
    const val DECIMAL_BYTES = 5
    const val EMOJI_BYTES = 6

    fun decimal(bytes: ByteArray): List<Int> {
        require(bytes.size >= DECIMAL_BYTES)
        val b = bytes.map { it.toInt() and 0xFF }
        return listOf(
                (b[0] shl 5 or (b[1] shr 3)) + 1000,
                ((b[1] and 0x7) shl 10 or (b[2] shl 2) or (b[3] shr 6)) + 1000,
                ((b[3] and 0x3F) shl 7 or (b[4] shr 1)) + 1000
        )
    }

    fun emojiIndexes(bytes: ByteArray): List<Int> {
        require(bytes.size >= EMOJI_BYTES)
        var bits = 0L
        for (i in 0 until EMOJI_BYTES) bits = bits shl 8 or (bytes[i].toLong() and 0xFF)
        // 48 bits; the first 42 make seven indexes of 6 bits.
        return (0 until 7).map { ((bits shr (42 - 6 * it)) and 0x3F).toInt() }
    }
}
