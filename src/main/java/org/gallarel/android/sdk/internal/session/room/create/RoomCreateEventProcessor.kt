/*
 * Watches live room create events. When one names a predecessor room, that room is marked as
 * upgraded, with the user joined to its replacement.
 */
package org.gallarel.android.sdk.internal.session.room.create

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.EventInsertLiveProcessor
import org.gallarel.android.sdk.internal.session.room.tombstone.RoomVersioning

/** The creation of a room that replaces another: the user is now in the replacement of that one. */
internal class RoomCreateEventProcessor : EventInsertLiveProcessor {
    /**
     * Create events are processed whatever their insert type.
     */
    override fun shouldProcess(eventId: String, eventType: String, insertType: EventInsertType) = eventType == EventType.STATE_ROOM_CREATE

    override fun process(stores: SessionStores, event: Event) {
        // The id is read from predecessor.room_id in the content. If either level is missing or
        // has the wrong type, nothing changes. For example, {"predecessor": {"room_id": "!old"}}
        // marks !old.
        val predecessor = (event.content?.get("predecessor") as? Map<*, *>)?.get("room_id") as? String ?: return
        RoomVersioning.set(stores, predecessor, RoomVersioning.UPGRADED_ROOM_JOINED)
    }

    override fun onPostProcess() = Unit
}
