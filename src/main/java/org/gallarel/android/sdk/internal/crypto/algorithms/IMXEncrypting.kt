package org.gallarel.android.sdk.internal.crypto.algorithms

/**
 * Encrypts a room's events with the room's algorithm.
 */
internal interface IMXEncrypting {
    /** Encrypts an event content for the given users' devices; returns the encrypted content. */
    suspend fun encryptEventContent(eventContent: Map<String, Any>, eventType: String, userIds: List<String>): Map<String, Any>

    /** Drops the current session so that the next message starts a new one. */
    fun discardSessionKey() {}
}
