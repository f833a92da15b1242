/*
 * Syncs one user's stored devices with a freshly fetched device map, inside one SQLDelight
 * transaction. A null map removes the user and all their devices. Otherwise, device rows whose id
 * is no longer a map key are deleted, and each device in the map is upserted. Each upsert keeps
 * the stored first-seen time and identity key and converts booleans to the 1/0 columns that
 * DeviceSqlStore.toEntity reads back.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn
import org.gallarel.android.sdk.internal.crypto.store.db.model.TrustLevelEntity
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.internal.crypto.store.db.model.CryptoMapper
import org.gallarel.android.sdk.internal.crypto.store.db.model.DeviceInfoEntity

internal class StoreUserDevicesTransaction(
    private val devices: Map<String, CryptoDeviceInfo>?,
    private val store: DeviceSqlStore,
    private val userId: String?,
    private val nowMs: Long
) : Function1<TransactionWithoutReturn, Unit> {

    override fun invoke(tx: TransactionWithoutReturn) {
        // A null map means the user is gone: their device rows and their user row are both
        // deleted. A null userId fails at the !!.
        if (devices == null) {
            store.queries.deviceDeleteByUserId(userId)
            store.queries.userDelete(userId!!)
            return
        }
        // The user row is registered before any device rows are written for that user.
        store.queries.userInsertIgnore(userId!!)

        val deviceIds = devices.keys
        val devicesInDb = store.queries.deviceSelectByUserId(userId).executeAsList()
        // Stale devices are compared by device_id against the map keys. For example, with A and B
        // stored and a map of B and C, A is deleted, B is updated and C is inserted.
        devicesInDb.forEach { deviceInfo ->
            // Remove any old devices.
            if (!deviceIds.contains(deviceInfo.device_id)) {
                store.queries.deviceDeleteByPrimaryKey(deviceInfo.primary_key)
            }
        }
        // The key of each row comes from the device's own userId and deviceId, not from the map
        // key.
        devices.values.forEach { device ->
            val pk = createPrimaryKey(device.userId, device.deviceId)
            val existing = store.queries.deviceSelectByPrimaryKey(pk).executeAsOneOrNull()
            val entity = DeviceInfoEntity(createPrimaryKey(device.userId, device.deviceId)).also {
                it.userId = device.userId
                it.deviceId = device.deviceId
                it.algorithmListJson = CryptoMapper.listMigrationAdapter.toJson(device.algorithms)
                it.keysMapJson = CryptoMapper.mapMigrationAdapter.toJson(device.keys)
                it.signatureMapJson = CryptoMapper.mapMigrationAdapter.toJson(device.signatures)
                it.isBlocked = device.isBlocked
                // A device without a trust level is stored with has_trust_level 0. Otherwise both
                // verification flags are copied, and either may stay null.
                device.trustLevel.let { trustLevel ->
                    if (trustLevel == null) {
                        it.trustLevelEntity = null
                    } else {
                        if (it.trustLevelEntity == null) {
                            it.trustLevelEntity = TrustLevelEntity(null, null)
                        }
                        it.trustLevelEntity?.crossSignedVerified = trustLevel.crossSigningVerified
                        it.trustLevelEntity?.locallyVerified = trustLevel.locallyVerified
                    }
                }
                it.unsignedMapJson = device.unsigned?.deviceDisplayName

                // A device that has never been stored gets nowMs as its first-seen time.
                it.firstTimeSeenLocalTs = if (existing != null) {
                    // Keep the first-seen timestamp already stored
                    existing.first_time_seen_local_ts
                } else {
                    nowMs
                }

                // Don't override crypto info
                it.identityKey = existing?.identity_key
            }

            with(entity) {
                // Booleans become 1L or 0L and null stays null. has_trust_level tells an absent
                // trust level apart from one whose two flags are both null.
                store.queries.deviceUpsert(
                    primary_key = primaryKey,
                    device_id = deviceId,
                    identity_key = identityKey,
                    user_id = userId,
                    is_blocked = isBlocked?.let { if (it) 1L else 0L },
                    algorithm_list_json = algorithmListJson,
                    keys_map_json = keysMapJson,
                    signature_map_json = signatureMapJson,
                    unsigned_map_json = unsignedMapJson,
                    has_trust_level = if (trustLevelEntity != null) 1L else 0L,
                    trust_cross_signed_verified = (trustLevelEntity?.crossSignedVerified as Boolean?)?.let {
                        if (it) 1L else 0L
                    },
                    trust_locally_verified = (trustLevelEntity?.locallyVerified as Boolean?)?.let {
                        if (it) {
                            1L
                        } else {
                            0L
                        }
                    },
                    first_time_seen_local_ts = firstTimeSeenLocalTs
                )
            }
        }
    }
}
