package org.gallarel.android.sdk.api.session.crypto.model

/**
 * What an entry of the key audit trail is about: the session, its room, and the user and device
 * on the other side.
 */
interface AuditInfo {
    val roomId: String
    val sessionId: String
    val userId: String
    val deviceId: String
}
