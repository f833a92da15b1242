/*
 * Holds one cross-signing public key with its usages, its signatures and the trust given to it.
 * The key's value and role flags are derived from keys and usages when an instance is built.
 * Signatures are nested as user id to ("ed25519:" plus signing key) to signature. The Builder
 * assembles a key from a public key and signature triples. addSignatureAndCopy merges a signature
 * into a copy, and copyForSignature makes a copy carrying that single signature.
 */
package org.gallarel.android.sdk.api.session.crypto.crosssigning

/**
 * One cross-signing public key of a user (master, self-signing or user-signing), with its
 * signatures and the trust given to it.
 */
data class CryptoCrossSigningKey(
        val userId: String,
        val usages: List<String>?,
        /** "ed25519:<public key>" to the public key. */
        val keys: Map<String, String>,
        val signatures: Map<String, Map<String, String>>?,
        var trustLevel: DeviceTrustLevel? = null
) {
    /**
     * Set once per construction from the first value of keys, and null when keys is empty. Copies
     * get it recomputed because copy calls the constructor.
     */
    val unpaddedBase64PublicKey: String? = keys.values.firstOrNull()

    /**
     * Each flag is true only when usages is non-null and holds the protocol string. A key whose
     * usages list several values has several flags set.
     */
    val isMasterKey = usages?.contains(KeyUsage.MASTER.value) == true
    val isSelfSigningKey = usages?.contains(KeyUsage.SELF_SIGNING.value) == true
    val isUserKey = usages?.contains(KeyUsage.USER_SIGNING.value) == true

    /** The JSON object that a signature of this key covers (without signatures). */
    fun signalableJSONDictionary(): Map<String, Any> = mapOf(
            "user_id" to userId,
            "usage" to (usages ?: emptyList()),
            "keys" to keys
    )

    /**
     * Keeps the signatures of other users. Map plus replaces an entry with the same key id: for
     * example, {"u":{"ed25519:X":"s1"}} with (u, X, s2) gives {"u":{"ed25519:X":"s2"}}.
     */
    fun addSignatureAndCopy(userId: String, signedWithNoPrefix: String, signature: String): CryptoCrossSigningKey {
        val updated = signatures.orEmpty().toMutableMap()
        updated[userId] = updated[userId].orEmpty() + ("ed25519:$signedWithNoPrefix" to signature)
        return copy(signatures = updated)
    }

    /**
     * Unlike addSignatureAndCopy, this drops every existing signature and leaves trustLevel null.
     */
    fun copyForSignature(userId: String, signedWithNoPrefix: String, signature: String) = CryptoCrossSigningKey(
            userId = this.userId,
            usages = usages,
            keys = keys,
            signatures = mapOf(userId to mapOf("ed25519:$signedWithNoPrefix" to signature))
    )

    class Builder(private val userId: String, private val usage: KeyUsage) {
        private var base64Pkey: String? = null
        // Triples of (user id, signing key without prefix, signature), kept in the order they were
        // added.
        private val signatures = mutableListOf<Triple<String, String, String>>()

        fun key(publicKeyBase64: String) = apply { base64Pkey = publicKeyBase64 }

        fun signature(userId: String, keySignedBase64: String, base64Signature: String) = apply {
            signatures.add(Triple(userId, keySignedBase64, base64Signature))
        }

        fun build(): CryptoCrossSigningKey {
            // Throws IllegalArgumentException if key was never called.
            val publicKey = base64Pkey ?: throw IllegalArgumentException("No key")
            // Signatures are grouped by user. Because associate keeps the last value, a later
            // triple with the same user and key replaces an earlier one.
            return CryptoCrossSigningKey(
                    userId = userId,
                    usages = listOf(usage.value),
                    keys = mapOf("ed25519:$publicKey" to publicKey),
                    signatures = signatures
                            .groupBy { it.first }
                            .mapValues { (_, list) -> list.associate { "ed25519:${it.second}" to it.third } }
            )
        }
    }
}
