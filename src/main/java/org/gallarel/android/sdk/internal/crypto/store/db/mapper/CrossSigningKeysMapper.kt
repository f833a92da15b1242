/*
 * Converts key_info rows into CryptoCrossSigningKey. Usages and signatures are stored as JSON text
 * and parsed by two Moshi adapters built once per mapper, the single public key is rebuilt into a
 * keys map, and trust comes from three integer columns.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.mapper

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.crypto.crosssigning.CryptoCrossSigningKey
import org.gallarel.android.sdk.api.session.crypto.crosssigning.DeviceTrustLevel
import org.gallarel.android.sdk.internal.crypto.store.db.sql.Key_info

/** Converts the stored cross-signing keys (key_info rows, usages and signatures as JSON) to the key model. */
internal class CrossSigningKeysMapper(moshi: Moshi) {
    private val usagesAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
    private val signaturesAdapter = moshi.adapter<Map<String, Map<String, String>>>(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)))

    fun map(userId: String, row: Key_info): CryptoCrossSigningKey {
        // A null column becomes an empty key, giving the map entry "ed25519:" to "".
        val publicKey = row.public_key_base64.orEmpty()
        return CryptoCrossSigningKey(
                userId = userId,
                usages = row.usages?.let { usagesAdapter.fromJson(it) },
                keys = mapOf("ed25519:$publicKey" to publicKey),
                signatures = row.signatures?.let { signaturesAdapter.fromJson(it) },
                trustLevel = if (row.has_trust_level == 1L) {
                    // Each part stays null when its column is null; otherwise it is true only for
                    // 1, so 0 gives false.
                    DeviceTrustLevel(row.trust_cross_signed_verified?.let { it == 1L }, row.trust_locally_verified?.let { it == 1L })
                } else {
                    // has_trust_level other than 1 means no trust level at all, even if the trust
                    // columns hold values.
                    null
                }
        )
    }

    /**
     * Null is written as an empty JSON list, [], and null signatures below as {}, so the stored
     * text is not null.
     */
    fun serializeUsages(usages: List<String>?): String = usagesAdapter.toJson(usages.orEmpty())

    fun serializeSignatures(signatures: Map<String, Map<String, String>>?): String = signaturesAdapter.toJson(signatures.orEmpty())
}
