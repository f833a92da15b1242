package org.gallarel.android.sdk.internal.session.room.timeline

import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

/**
 * Restarts the timeline at the start of the room and returns the event id to show.
 *
 * The target event is used when it is already stored locally; otherwise the room-start fetch
 * is asked for one, then the target itself is tried. When nothing resolves, the seed is the
 * room's main-line chunk marked as last backward (or the one with the oldest event), and the
 * oldest event of that chunk is shown.
 */
internal suspend fun SqlTimeline.restartAtRoomStart(targetEventId: String?): String? {
    // The target counts only if a local chunk already holds it; otherwise the fetch below gets a
    // chance.
    var showEventId: String? = targetEventId?.takeIf {
        stores.chunk.findMainChunkIdIncludingEvent(roomId, it) != null
    }

    // Chunk ids known before the jump; events found in chunks created afterwards are
    // remembered as jumped-to starts.
    val chunkIdsBeforeJump = HashSet<Long>()
    for (chunk in stores.chunk.getByRoom(roomId)) {
        chunkIdsBeforeJump.add(chunk.id)
    }
    // Only the first restart records the pre-jump chunk set; later restarts keep it.
    if (rangesBeforeJump == null) {
        rangesBeforeJump = chunkIdsBeforeJump
    }

    if (showEventId == null) {
        // A failed fetch is logged and treated as no result, so the fallbacks below still run.
        val fetched = try {
            fetchRoomStartTask.execute(FetchRoomStartTask.Params(roomId, targetEventId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "SqlTimeline $roomId room-start fetch failed")
            null
        }
        if (fetched != null && chunkForEvent(fetched) != null) {
            showEventId = fetched
        }
    }

    if (showEventId == null && targetEventId != null && chunkForEvent(targetEventId) != null) {
        showEventId = targetEventId
    }

    var seedChunkId: Long? = showEventId?.let { stores.chunk.findMainChunkIdIncludingEvent(roomId, it) }
    if (seedChunkId == null) {
        // Thread chunks are excluded; only main-line chunks can seed a room start.
        val mainChunks = stores.chunk.getByRoom(roomId).filter { it.root_thread_event_id == null }
        seedChunkId = mainChunks.firstOrNull { it.is_last_backward != 0L }?.id
                ?: mainChunks.minByOrNull {
                    // Chunks with no events rank last, via Long.MAX_VALUE.
                    stores.timelineEvent.queries.selectMinTsForChunk(it.id).executeAsOneOrNull()?.ts
                            ?: Long.MAX_VALUE
                }?.id
        showEventId = seedChunkId?.let { chunkId ->
            stores.timelineEvent.queries.selectByChunk(chunkId).executeAsList()
                    .minByOrNull { it.ts }
                    ?.event_id
        }
    }

    // A seed chunk that did not exist before the jump marks this event as a jumped-to start.
    if (showEventId != null && seedChunkId != null && seedChunkId !in chunkIdsBeforeJump) {
        jumpedStartEventIds.add(showEventId)
    }

    pendingShowEventId = showEventId
    oldestShownEventId = null
    newestShownEventId = null
    viewAtLiveEdge = false
    seedFrom(seedChunkId ?: resolveSeedChunkId())
    rebuildSnapshot()
    return showEventId
}
