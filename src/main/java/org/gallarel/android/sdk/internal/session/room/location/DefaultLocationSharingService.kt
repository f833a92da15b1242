/*
 * Gives one room's location sharing: sending a static location, sending the positions of a live
 * share, starting, stopping and redacting a live share, and reading the stored summaries of live
 * shares. DefaultLocationSharingService hands each action to a task with its own roomId filled in,
 * and reads summaries from the session database on its dispatcher.
 * LiveLocationShareAggregatedSummaryMapper turns each stored row, after RoomSqlStore.toEntity,
 * into the API summary, parsing the last position from its JSON text into
 * MessageBeaconLocationDataContent.
 */
package org.gallarel.android.sdk.internal.session.room.location

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.room.model.livelocation.LiveLocationShareAggregatedSummary
import org.gallarel.android.sdk.api.session.room.model.message.MessageBeaconLocationDataContent
import org.gallarel.android.sdk.api.util.Cancelable
import org.gallarel.android.sdk.internal.database.model.livelocation.LiveLocationShareAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.Live_location_share_aggregated_summary
import org.gallarel.android.sdk.internal.database.sql.store.RoomSqlStore
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider

/** A stored live location share as the API shows it, with its last position read from JSON. */
internal class LiveLocationShareAggregatedSummaryMapper {
    /**
     * A null lastLocationContent gives a summary with no last position; otherwise the JSON is
     * first read as a plain map and then converted through toModel.
     */
    fun map(entity: LiveLocationShareAggregatedSummaryEntity) = LiveLocationShareAggregatedSummary(entity.roomId, entity.userId,
            entity.isActive, entity.endOfLiveTimestampMillis, entity.lastLocationContent?.let {
        @Suppress("UNCHECKED_CAST")
        (MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(it) as Map<String, Any>?).toModel<MessageBeaconLocationDataContent>()
    })
}

/** Static and live location sharing in one room, for the user of the session. */
internal class DefaultLocationSharingService(
        private val roomId: String,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val sendStaticLocationTask: DefaultSendStaticLocationTask,
        private val sendLiveLocationTask: DefaultSendLiveLocationTask,
        private val startLiveLocationShareTask: DefaultStartLiveLocationShareTask,
        private val stopLiveLocationShareTask: DefaultStopLiveLocationShareTask,
        private val checkIfExistingActiveLiveTask: DefaultCheckIfExistingActiveLiveTask,
        private val redactLiveLocationShareTask: DefaultRedactLiveLocationShareTask,
        private val liveLocationShareAggregatedSummaryMapper: LiveLocationShareAggregatedSummaryMapper,
) {
    fun sendStaticLocation(latitude: Double, longitude: Double, uncertainty: Double?, isUserLocation: Boolean): Cancelable =
            sendStaticLocationTask.execute(roomId, latitude, longitude, uncertainty, isUserLocation)

    fun sendLiveLocation(beaconInfoEventId: String, latitude: Double, longitude: Double, uncertainty: Double?): Cancelable =
            sendLiveLocationTask.execute(roomId, beaconInfoEventId, latitude, longitude, uncertainty)

    /** Starts a live share, stopping the user's running one first; returns the new beacon info's event id. */
    suspend fun startLiveLocationShare(timeoutMillis: Long, description: String?): String {
        // The check and any stop both finish before the new beacon info is sent; the id that the
        // stop returns is dropped.
        if (checkIfExistingActiveLiveTask.execute(roomId)) stopLiveLocationShare()
        return startLiveLocationShareTask.execute(roomId, timeoutMillis, description)
    }

    /**
     * Null when the user has no live share in this room; otherwise it is whatever
     * stopLiveLocationShareTask returns.
     */
    suspend fun stopLiveLocationShare(): String? = stopLiveLocationShareTask.execute(roomId)

    fun redactLiveLocationShare(beaconInfoEventId: String, reason: String?) =
            redactLiveLocationShareTask.execute(roomId, beaconInfoEventId, reason)

    /**
     * The summary is looked up by the beacon info's event id alone, without this service's roomId;
     * the result is null when no row exists.
     */
    suspend fun getLiveLocationShareSummary(beaconInfoEventId: String): LiveLocationShareAggregatedSummary? = withContext(dispatcher) {
        database.liveLocationShareAggregatedSummaryQueries.selectByEventId(beaconInfoEventId).executeAsOneOrNull()
                ?.let { liveLocationShareAggregatedSummaryMapper.map(RoomSqlStore.toEntity(it as Live_location_share_aggregated_summary)) }
    }

    /** The room's running live location shares, each with its last position. */
    suspend fun getRunningLiveLocationShareSummaries(): List<LiveLocationShareAggregatedSummary> = withContext(dispatcher) {
        // Which rows count as running is decided by the selectRunningByRoom query, and the result
        // keeps the query's order.
        database.liveLocationShareAggregatedSummaryQueries.selectRunningByRoom(roomId).executeAsList()
                .map { liveLocationShareAggregatedSummaryMapper.map(RoomSqlStore.toEntity(it)) }
    }
}
