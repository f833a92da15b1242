package org.gallarel.android.sdk.internal.session.room.accountdata

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.sql.RoomAccountDataQueriesSelectByRoom1
import org.gallarel.android.sdk.internal.database.sql.RoomAccountDataQueriesSelectByRoom2
import org.gallarel.android.sdk.internal.database.sql.RoomAccountDataQueriesSelectByRoomQuery
import org.gallarel.android.sdk.internal.database.sql.Room_account_data
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider

/**
 * The user's own overrides of a room's state, kept in the room's account data under the type of
 * the state event they override, with the same content.
 */
object RoomStateOverrides {
    @JvmField val AVATAR_TYPES = listOf(EventType.STATE_ROOM_AVATAR)
    @JvmField val NAME_TYPES = listOf(EventType.STATE_ROOM_NAME)

    /** The content of the first of [types] that the room's account data holds. */
    @JvmStatic
    fun content(stores: SessionStores, roomId: String, types: List<String>): Map<*, *>? {
        val rows = RoomAccountDataQueriesSelectByRoomQuery(stores.database.roomAccountDataQueries, roomId,
                RoomAccountDataQueriesSelectByRoom1(RoomAccountDataQueriesSelectByRoom2)).executeAsList().map { it as Room_account_data }
        val adapter = MoshiProvider.providesMoshi().adapter(Map::class.java)
        return types.firstNotNullOfOrNull { type ->
            rows.firstOrNull { it.type == type }?.content_str?.let { runCatching { adapter.fromJson(it) }.getOrNull() }
        }
    }
}
