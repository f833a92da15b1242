package org.gallarel.android.sdk.internal.session.sync.handler.room

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** The room's m.fully_read account data: the read marker of the room and of its summary. */
class RoomFullyReadHandler {
    fun handle(stores: SessionStores, roomId: String, content: Map<String, Any>?) {
        val eventId = content?.get("event_id") as? String ?: return
        stores.database.readMarkerQueries.upsert(roomId, eventId)
        stores.database.roomSummaryQueries.insertEmptyIfAbsent(roomId)
        stores.database.roomSummaryQueries.updateReadMarkerId(eventId, roomId)
    }
}
