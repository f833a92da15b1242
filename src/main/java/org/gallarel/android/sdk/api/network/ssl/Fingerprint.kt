/*
 * Pairs the fingerprint bytes with their hash type; equality and hashing go by both, array content
 * included.
 */
package org.gallarel.android.sdk.api.network.ssl

import com.squareup.moshi.JsonClass

/** A certificate fingerprint the user accepted for a homeserver. */
@JsonClass(generateAdapter = true)
class Fingerprint(
        @JvmField val bytes: ByteArray,
        @JvmField val hashType: HashType,
) {
    enum class HashType { SHA1, SHA256 }

    /**
     * Plain array equals compares references, so equal bytes in separate arrays would not match.
     */
    override fun equals(other: Any?): Boolean =
            other is Fingerprint && hashType == other.hashType && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = 31 * bytes.contentHashCode() + hashType.hashCode()
}
