/*
 * Changes the trust flags of one stored device inside a SQLDelight transaction. It reads the row
 * by its "user|device" key, turns it into an entity with DeviceSqlStore's toEntity, sets
 * cross-signed verification and optionally local verification, then upserts every column back.
 * resetTrustCrossSignedVerifiedMyTrust runs it once for each device of the own user.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn
import org.gallarel.android.sdk.internal.crypto.store.db.model.TrustLevelEntity

internal class SetDeviceTrustTransaction(private val store: DeviceSqlStore, private val userId: String, private val deviceId: String, private val crossSignedVerified: Boolean, private val locallyVerified: Boolean?) : Function1<TransactionWithoutReturn, Unit> {
    override fun invoke(transaction: TransactionWithoutReturn) {
        val dbDevice = store.queries.deviceSelectByPrimaryKey(
                createPrimaryKey(userId, deviceId)
        ).executeAsOneOrNull()

        // If the device has no stored row, nothing is created and the transaction does no work.
        val entity = with(store) { dbDevice?.toEntity() } ?: return
        val trust = entity.trustLevelEntity
        // A row without a trust level gets a new one holding both given values, so local
        // verification may be stored as null.
        if (trust == null) {
            entity.trustLevelEntity = TrustLevelEntity(
                    crossSignedVerified,
                    locallyVerified
            )
        } else {
            // A null locallyVerified keeps the stored local flag. The reset path passes null for
            // every device except this one, so only this device is set to true, while all of them
            // get cross-signed false.
            locallyVerified?.let { trust.locallyVerified = it }
            trust.crossSignedVerified = crossSignedVerified
        }
        with(entity) {
            // The whole row is rewritten, so every other column is copied back unchanged from the
            // entity that was read.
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
