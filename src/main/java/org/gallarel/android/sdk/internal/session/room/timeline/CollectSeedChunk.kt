package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.map

/**
 * Follows changes to the seed chunk's event rows and rebuilds the snapshot on each change,
 * keeping only the latest pending change; after a redaction in the room, from the rows again.
 */

internal suspend fun SqlTimeline.collectSeedChunk(seedChunkId: Long?) {
    // Throws NullPointerException on a null id, so callers must pass a chunk.
    snapshotLoader.chunkChangesFlow(seedChunkId!!)
        .map { }
        .buffer(Channel.CONFLATED)
        .collect(TimelineSignalCollector(this, 1))
}
