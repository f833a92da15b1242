package org.gallarel.android.sdk.internal.crypto.store.db.sql

import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.internal.crypto.store.db.model.TrustLevelEntity
import org.gallarel.android.sdk.internal.crypto.store.db.model.DeviceInfoEntity
import org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore.CryptoSqlDatabaseImpl

class DeviceSqlStore(
    val database: CryptoSqlDatabaseImpl,
    val myDeviceMapper: Any? = null,
) {
    val queries
        get() = database.cryptoDevicesQueries

    /**
     * Maps a row to an entity. Integer flag columns become booleans where any nonzero value is
     * true, and a null column stays null.
     */
    fun Device_info.toEntity() = DeviceInfoEntity(
        primaryKey = primary_key,
        deviceId = device_id,
        identityKey = identity_key,
        userId = user_id,
        isBlocked = is_blocked?.let { it != 0L },
        algorithmListJson = algorithm_list_json,
        keysMapJson = keys_map_json,
        signatureMapJson = signature_map_json,
        unsignedMapJson = unsigned_map_json,
        trustLevelEntity = if (has_trust_level == 1L) {
            // Trust level holds (cross-signing verified, locally verified)
            TrustLevelEntity(
                trust_cross_signed_verified?.let { it != 0L },
                trust_locally_verified?.let { it != 0L }
            )
        } else {
            // When has_trust_level is not 1, the trust columns are ignored and the entity has no
            // trust level.
            null
        },
        firstTimeSeenLocalTs = first_time_seen_local_ts
    )

    /** Replaces the user's stored devices (null removes them), keeping when each was first seen. */
    internal fun storeUserDevices(userId: String, devices: Map<String, CryptoDeviceInfo>?, nowMs: Long) =
        database.transaction(false, StoreUserDevicesTransaction(devices, this, userId, nowMs))

    /** After a change of our cross-signing keys: no device of ours is cross-signed any more; this device stays trusted locally. */
    internal fun resetTrustCrossSignedVerifiedMyTrust(myUserId: String, myDeviceId: String) =
        queries.deviceSelectByUserId(myUserId).executeAsList().forEach {
            database.transaction(false, SetDeviceTrustTransaction(this, myUserId, it.device_id.orEmpty(), false, if (it.device_id == myDeviceId) true else null))
        }
}

/** The device_info key of a user's device, for example "@a:b|DEV". */
internal fun createPrimaryKey(userId: String?, deviceId: String?): String = "$userId|$deviceId"
