/*
 * Builds a CryptoDeviceInfo from a DeviceInfoEntity row, parsing its JSON text columns with Moshi
 * adapters created once from MoshiProvider. Null ids become empty strings and a null blocked flag
 * becomes false. The other null columns stay null in the model.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.crypto.crosssigning.DeviceTrustLevel
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.crypto.model.UnsignedDeviceInfo
import org.gallarel.android.sdk.internal.di.MoshiProvider

/** Converts stored device rows to the device model; lists and maps are kept as JSON text. */
internal object CryptoMapper {
    /**
     * Public, unlike the keys and signatures adapters; parses a JSON array of strings such as
     * ["x","y"].
     */
    val listMigrationAdapter: JsonAdapter<List<String>> =
            MoshiProvider.moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

    /**
     * Values are typed Any, so by Moshi's rules numbers parse as Double, objects as maps and
     * arrays as lists.
     */
    val mapMigrationAdapter: JsonAdapter<Map<String, Any>> =
            MoshiProvider.moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    private val keysAdapter: JsonAdapter<Map<String, String>> =
            MoshiProvider.moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))

    /**
     * Has the same nested shape as CrossSigningKeysMapper's signatures: an outer string key to an
     * inner string-to-string map.
     */
    private val signaturesAdapter: JsonAdapter<Map<String, Map<String, String>>> = MoshiProvider.moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java,
                    Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)))

    /**
     * A malformed JSON column makes its adapter throw, while a null column is not parsed at all.
     */
    fun mapToModel(entity: DeviceInfoEntity): CryptoDeviceInfo = CryptoDeviceInfo(
            deviceId = entity.deviceId.orEmpty(),
            userId = entity.userId.orEmpty(),
            algorithms = entity.algorithmListJson?.let { listMigrationAdapter.fromJson(it) },
            keys = entity.keysMapJson?.let { keysAdapter.fromJson(it) },
            signatures = entity.signatureMapJson?.let { signaturesAdapter.fromJson(it) },
            // The column holds the display name alone, as the store writes it.
            unsigned = entity.unsignedMapJson?.let { UnsignedDeviceInfo(deviceDisplayName = it) },
            trustLevel = entity.trustLevelEntity?.let { DeviceTrustLevel(it.crossSignedVerified, it.locallyVerified) },
            isBlocked = entity.isBlocked ?: false,
            firstTimeSeenLocalTs = entity.firstTimeSeenLocalTs
    )
}
