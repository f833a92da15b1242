/*
 * Builds and sends the events behind room location sharing. Static locations and live positions
 * are events made by LocalEchoEventFactory and queued on EventSenderProcessorCoroutine, which
 * returns a Cancelable. Starting and stopping a live share send the user's beacon info as a state
 * event through DefaultSendStateTask. DefaultGetActiveBeaconInfoForUserTask finds the user's live
 * beacon info, and both the existence check and the stop rely on it. Redaction reads the stored
 * summary to find the related events of a share.
 */
package org.gallarel.android.sdk.internal.session.room.location

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.message.MessageType
import org.gallarel.android.sdk.api.util.Cancelable
import org.gallarel.android.sdk.internal.database.sql.Live_location_share_aggregated_summary
import org.gallarel.android.sdk.internal.database.sql.store.RoomSqlStore
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.room.send.queue.EventSenderProcessorCoroutine
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory
import org.gallarel.android.sdk.internal.session.room.state.DefaultSendStateTask
import org.gallarel.android.sdk.internal.session.room.state.SendStateTask
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource

/** "geo:lat,lon", with ";u=" and the uncertainty in metres when it is known. */
internal fun geoUri(latitude: Double, longitude: Double, uncertainty: Double?) =
        "geo:$latitude,$longitude" + (uncertainty?.let { ";u=$it" } ?: "")

internal class DefaultSendStaticLocationTask(
        private val localEchoEventFactory: LocalEchoEventFactory,
        private val eventSenderProcessor: EventSenderProcessorCoroutine,
) {
    /** A location message; [isUserLocation] tells the user's own position from a pinned place. */
    fun execute(roomId: String, latitude: Double, longitude: Double, uncertainty: Double?, isUserLocation: Boolean): Cancelable {
        val uri = geoUri(latitude, longitude, uncertainty)
        // For example, latitude 1.5, longitude -2.0 and uncertainty 10.0 give geo:1.5,-2.0;u=10.0,
        // and that same URI appears in the body text, in geo_uri and in m.location.
        val content = mapOf("msgtype" to MessageType.MSGTYPE_LOCATION, "body" to "Location was shared at $uri", "geo_uri" to uri,
                "m.location" to mapOf("uri" to uri), "m.asset" to mapOf("type" to if (isUserLocation) "m.self" else "m.pin"),
                "m.ts" to System.currentTimeMillis())
        return eventSenderProcessor.postEvent(localEchoEventFactory.createEvent(roomId, EventType.MESSAGE, content))
    }
}

internal class DefaultSendLiveLocationTask(
        private val localEchoEventFactory: LocalEchoEventFactory,
        private val eventSenderProcessor: EventSenderProcessorCoroutine,
) {
    /** One position of the live share that [beaconInfoEventId] started. */
    fun execute(roomId: String, beaconInfoEventId: String, latitude: Double, longitude: Double, uncertainty: Double?): Cancelable {
        // The m.reference relation ties this position to the beacon info event that started the
        // share.
        val content = mapOf("m.relates_to" to mapOf("rel_type" to "m.reference", "event_id" to beaconInfoEventId),
                "m.location" to mapOf("uri" to geoUri(latitude, longitude, uncertainty)), "m.ts" to System.currentTimeMillis())
        // Positions are always sent under the stable name of the beacon location data type.
        return eventSenderProcessor.postEvent(localEchoEventFactory.createEvent(roomId, EventType.BEACON_LOCATION_DATA.stable, content))
    }
}

internal class DefaultStartLiveLocationShareTask(
        private val userId: String,
        private val sendStateTask: DefaultSendStateTask,
) {
    /** Sends the user's beacon info, live for [timeoutMillis]; returns its event id. */
    suspend fun execute(roomId: String, timeoutMillis: Long, description: String?): String {
        // The description is put only when one is given. The other keys are always put, and live
        // set to true is what DefaultGetActiveBeaconInfoForUserTask later checks for.
        val body = buildMap<String, Any> {
            description?.let { put("description", it) }
            putAll(mapOf("live" to true, "timeout" to timeoutMillis, "m.ts" to System.currentTimeMillis(), "m.asset" to mapOf("type" to "m.self")))
        }
        // The state key is the user's id, which is where DefaultGetActiveBeaconInfoForUserTask
        // looks for it. The returned String is whatever the state task gives.
        return sendStateTask.execute(SendStateTask.Params(roomId, userId, EventType.STATE_ROOM_BEACON_INFO.stable, body))
    }
}

internal class DefaultGetActiveBeaconInfoForUserTask(
        private val userId: String,
        private val stateEventDataSource: StateEventDataSource,
) {
    /** The user's beacon info in the room while it is live, else null. */
    fun execute(roomId: String): Event? = EventType.STATE_ROOM_BEACON_INFO.values.asSequence()
            .mapNotNull { stateEventDataSource.getStateEvent(roomId, it as String, userId) }
            .firstOrNull { it.getClearContent()?.get("live") == true }
}

internal class DefaultCheckIfExistingActiveLiveTask(
        private val getActiveBeaconInfoForUserTask: DefaultGetActiveBeaconInfoForUserTask,
) {
    /**
     * True exactly when the lookup finds a live beacon info for the user in this room.
     */
    fun execute(roomId: String): Boolean = getActiveBeaconInfoForUserTask.execute(roomId) != null
}

internal class DefaultStopLiveLocationShareTask(
        private val sendStateTask: DefaultSendStateTask,
        private val getActiveBeaconInfoForUserTask: DefaultGetActiveBeaconInfoForUserTask,
) {
    /** Sends the live beacon info again with live set to false; null when the user shares nothing live. */
    suspend fun execute(roomId: String): String? {
        // When nothing is live, execute returns here and no state event is sent.
        val beaconInfo = getActiveBeaconInfoForUserTask.execute(roomId) ?: return null
        // Adding the pair replaces any existing live key and keeps every other key; for example,
        // {live=true, timeout=60000} becomes {live=false, timeout=60000}.
        val body = beaconInfo.getClearContent().orEmpty() + ("live" to false)
        @Suppress("UNCHECKED_CAST")
        return sendStateTask.execute(SendStateTask.Params(roomId, beaconInfo.stateKey!!, beaconInfo.type!!, body as Map<String, Any>))
    }
}

internal class DefaultRedactLiveLocationShareTask(
        private val stores: SessionStores,
        private val localEchoEventFactory: LocalEchoEventFactory,
        private val eventSenderProcessor: EventSenderProcessorCoroutine,
) {
    /** Redacts the beacon info and every position sent for it. */
    fun execute(roomId: String, beaconInfoEventId: String, reason: String?) {
        // When no summary row exists, the list of related ids is empty and only the beacon info
        // itself is redacted.
        val related = stores.database.liveLocationShareAggregatedSummaryQueries.selectByEventId(beaconInfoEventId)
                .executeAsOneOrNull()?.let { RoomSqlStore.toEntity(it as Live_location_share_aggregated_summary).relatedEventIds }.orEmpty()
        (listOf(beaconInfoEventId) + related).forEach { eventSenderProcessor.postRedaction(it, roomId, reason) }
    }
}
