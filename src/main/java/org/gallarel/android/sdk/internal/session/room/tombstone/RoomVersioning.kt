package org.gallarel.android.sdk.internal.session.room.tombstone

import org.gallarel.android.sdk.internal.database.sql.driver
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** Whether a room was replaced by a newer version, and whether the user is in that one: the room summary's versioning state. */
internal object RoomVersioning {
    const val UPGRADED_ROOM_NOT_JOINED = "UPGRADED_ROOM_NOT_JOINED"
    const val UPGRADED_ROOM_JOINED = "UPGRADED_ROOM_JOINED"

    fun set(stores: SessionStores, roomId: String, state: String) {
        stores.database.roomSummaryQueries.driver.execute(null, "UPDATE room_summary SET versioning_state_str = ? WHERE room_id = ?", 2) {
            bindString(0, state)
            bindString(1, roomId)
        }
    }
}
