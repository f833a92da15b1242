/*
 * This is a live insert processor. shouldProcess selects only tombstone state events. process
 * reads replacement_room from the content and sets the old room's versioning state, depending on
 * whether the replacement room's summary shows a JOIN membership.
 */
package org.gallarel.android.sdk.internal.session.room.tombstone

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.EventInsertLiveProcessor

/** A room's tombstone marks it as replaced: by a room the user is in already, or not yet. */
internal class RoomTombstoneEventProcessor : EventInsertLiveProcessor {
    override fun shouldProcess(eventId: String, eventType: String, insertType: EventInsertType) = eventType == EventType.STATE_ROOM_TOMBSTONE

    override fun process(stores: SessionStores, event: Event) {
        val roomId = event.roomId ?: return
        val replacement = event.content?.get("replacement_room") as? String ?: return
        // A replacement room with no summary row counts as not joined.
        val joined = stores.roomSummary.row(replacement)?.membership_str == "JOIN"
        RoomVersioning.set(stores, roomId, if (joined) RoomVersioning.UPGRADED_ROOM_JOINED else RoomVersioning.UPGRADED_ROOM_NOT_JOINED)
    }

    /**
     * Nothing is gathered across events, so post-processing has no work to do.
     */
    override fun onPostProcess() = Unit
}
