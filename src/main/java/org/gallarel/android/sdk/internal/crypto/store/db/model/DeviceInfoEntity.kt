package org.gallarel.android.sdk.internal.crypto.store.db.model

/** A stored device of a user; its primary key joins user id and device id. */
class DeviceInfoEntity(
    var primaryKey: String = "",
    var deviceId: String? = null,
    var identityKey: String? = null,
    var userId: String? = null,
    var isBlocked: Boolean? = null,
    var algorithmListJson: String? = null,
    var keysMapJson: String? = null,
    var signatureMapJson: String? = null,
    var unsignedMapJson: String? = null,
    var trustLevelEntity: TrustLevelEntity? = null,
    var firstTimeSeenLocalTs: Long? = null,
)
