package org.gallarel.android.sdk.internal.session.room.aggregation.livelocation

import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.model.livelocation.LiveLocationShareAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler

/**
 * Aggregates beacon events into their live location share; the relations processor holds it for beacon events.
 * A live beacon info starts its sender's share, until its timeout or a beacon info that is no longer live; each
 * beacon of a running share is kept and the latest taken gives the share's last location.
 */
internal class LiveLocationAggregationProcessor(
        @Suppress("unused") private val sessionId: String,
        @Suppress("unused") private val workManagerTaskScheduler: WorkManagerTaskScheduler,
) {
    fun handleBeaconInfo(stores: SessionStores, event: Event, isLocalEcho: Boolean, now: Long) {
        val eventId = event.eventId ?: return
        val roomId = event.roomId ?: return
        val userId = event.stateKey ?: return
        if (isLocalEcho) return
        val content = event.getClearContent().orEmpty()
        if (content["live"] != true) {
            stores.room.getRunningByRoom(roomId).filterIsInstance<LiveLocationShareAggregatedSummaryEntity>().filter { it.userId == userId }
                    .forEach { stores.room.upsert(it.apply { isActive = false }) }
            return
        }
        val start = (content["m.ts"] as? Number)?.toLong() ?: event.originServerTs
        val end = (content["timeout"] as? Number)?.toLong()?.let { (start ?: now) + it }
        stores.room.upsert(share(stores, eventId, roomId, userId).apply {
            isActive = end == null || end > now
            startOfLiveTimestampMillis = start
            endOfLiveTimestampMillis = end
        })
    }

    fun handleBeaconLocationData(stores: SessionStores, event: Event, beaconInfoEventId: String, isLocalEcho: Boolean) {
        val eventId = event.eventId ?: return
        val roomId = event.roomId ?: return
        val sender = event.senderId ?: return
        if (isLocalEcho) return
        val content = event.getClearContent().orEmpty()
        val share = share(stores, beaconInfoEventId, roomId, sender)
        val ts = (content["m.ts"] as? Number)?.toLong() ?: event.originServerTs ?: 0L
        if (share.userId != sender || share.isActive == false || share.endOfLiveTimestampMillis?.let { ts > it } == true) return
        if (eventId in share.relatedEventIds) return
        share.relatedEventIds = share.relatedEventIds + eventId
        val lastTs = share.lastLocationContent?.let { mapAdapter.fromJson(it) }?.get("m.ts") as? Number
        if (lastTs == null || ts >= lastTs.toLong()) share.lastLocationContent = mapAdapter.toJson(content)
        stores.room.upsert(share)
    }

    /** The stored share of [beaconInfoEventId], or a new one whose beacon info is not known yet. */
    private fun share(stores: SessionStores, beaconInfoEventId: String, roomId: String, userId: String) = stores.room.get_2(beaconInfoEventId)
            ?: LiveLocationShareAggregatedSummaryEntity(beaconInfoEventId, emptyList(), roomId, userId, null, null, null, null)

    private companion object {
        val mapAdapter = MoshiProvider.providesMoshi().adapter<Map<String, Any>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    }
}
