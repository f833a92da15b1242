package org.gallarel.android.sdk.internal.crypto.store.db.model

/** When and where one of the user's own devices was last seen, as the server reports it. */
class MyDeviceLastSeenInfoEntity(
    var deviceId: String? = null,
    var displayName: String? = null,
    var lastSeenTs: Long? = null,
    var lastSeenIp: String? = null,
    var lastSeenUserAgent: String? = null,
)
