/*
 * Deletes the last forward thread chunk for rootEventId, along with that chunk's timeline events,
 * in one database transaction; any failure is logged and not rethrown.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import timber.log.Timber

internal suspend fun SqlTimeline.disposeThreadChunk(rootEventId: String) {
    runCatching {
        database.awaitDbTransaction<Unit>(sessionDispatcher) {
            // If no thread chunk is found, nothing is deleted.
            stores.chunk.lastForwardThread(roomId, rootEventId)?.id?.let { chunkId ->
                stores.timelineEvent.queries.deleteByChunk(chunkId)
                stores.chunk.getQueries().deleteById(chunkId)
            }
        }
    }.onFailure { Timber.e(it, "SqlTimeline $roomId thread chunk cleanup failed") }
}
