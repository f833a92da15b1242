package org.gallarel.android.sdk.internal.crypto.store.db.model

/** The trust of a device: verified through cross-signing, and verified locally by the user. */
class TrustLevelEntity(
    var crossSignedVerified: Boolean? = null,
    var locallyVerified: Boolean? = null,
)
