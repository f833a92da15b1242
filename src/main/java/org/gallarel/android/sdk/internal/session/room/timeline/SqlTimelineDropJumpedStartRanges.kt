/*
 * Within one transaction, deletes the main chunks that contain any anchor event, along with their
 * timeline events, but keeps the latest forward chunk and any id in survivors; failures are only
 * logged.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import timber.log.Timber

internal suspend fun SqlTimeline.dropJumpedStartRanges(
    anchors: List<String>,
    survivors: Set<Long>
) {
    runCatching {
        database.awaitDbTransaction<Unit>(sessionDispatcher) {
            // When this is null, no chunk is spared by this check.
            val latestChunkId = stores.chunk.lastForward(roomId)?.id
            // The HashSet removes duplicates, so a chunk holding several anchors is deleted once;
            // anchors with no chunk are skipped.
            anchors.mapNotNullTo(HashSet()) { anchor ->
                stores.chunk.findMainChunkIdIncludingEvent(roomId, anchor)
            }
                .filter { chunkId -> chunkId != latestChunkId && chunkId !in survivors }
                .forEach { chunkId ->
                    stores.timelineEvent.queries.deleteByChunk(chunkId)
                    stores.chunk.getQueries().deleteById(chunkId)
                }
        }
    }.onFailure { Timber.e(it, "SqlTimeline $roomId jumped room-start cleanup failed") }
}
