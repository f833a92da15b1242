package org.gallarel.android.sdk.internal.session.room.timeline

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Follows changes to the seed chunk's event rows and rebuilds the snapshot on each change from the
 * chunk's rows again, keeping only the latest pending change.
 */

internal suspend fun SqlTimeline.collectSeedChunk(seedChunkId: Long?) {
    // Throws NullPointerException on a null id, so callers must pass a chunk.
    snapshotLoader.chunkChangesFlow(seedChunkId!!)
        .map { }
        .buffer(Channel.CONFLATED)
        .onEach { chunkSnapshotCache.remove(seedChunkId) }
        .collect(TimelineSignalCollector(this, 1))
}
