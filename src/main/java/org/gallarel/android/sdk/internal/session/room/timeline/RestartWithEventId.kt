package org.gallarel.android.sdk.internal.session.room.timeline

/**
 * Restart the streams at the given event (or at the live edge when null): clear the
 * snapshot bookkeeping, collect the seed chunk's rows, rebuild the model.
 */

internal suspend fun SqlTimeline.restartWithEventId(eventId: String?) {
    needsJumpPageRefresh = eventId != null
    pendingShowEventId = eventId
    oldestShownEventId = null
    newestShownEventId = null
    viewAtLiveEdge = eventId == null
    val seedChunkId = if (eventId == null) {
        // Live edge: seed at the latest forward chunk of the thread or the room.
        val rootId = threadRootId
        // Null when no forward chunk exists; seedFrom then gets null.
        if (rootId != null) stores.chunk.lastForwardThread(roomId, rootId)?.id
        else stores.chunk.lastForward(roomId)?.id
    } else {
        // An event held by no local chunk falls back to resolveSeedChunkId.
        chunkForEvent(eventId) ?: resolveSeedChunkId()
    }
    seedFrom(seedChunkId)
    rebuildSnapshot()
}
