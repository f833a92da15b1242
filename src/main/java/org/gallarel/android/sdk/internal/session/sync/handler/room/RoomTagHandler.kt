/*
 * Keeps a room's stored tag rows and its summary's favourite, low-priority and server-notice flags
 * in line with its latest m.tag content.
 */
package org.gallarel.android.sdk.internal.session.sync.handler.room

import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sql.store.RoomSummarySqlStore

/** The room's m.tag account data ({"tags": {name: {"order": n}}}): its tag rows and the summary's tag flags. */
class RoomTagHandler {
    fun handle(stores: SessionStores, roomId: String, content: Map<String, Any>?) {
        // Missing or malformed tags act as an empty map, so the delete below clears every tag and
        // all three flags end up false.
        val tags = content?.get("tags") as? Map<*, *> ?: emptyMap<String, Any>()
        val queries = stores.database.roomTagQueries
        queries.deleteByRoom(roomId)
        tags.forEach { (name, value) ->
            if (name is String) queries.upsert(roomId, name, ((value as? Map<*, *>)?.get("order") as? Number)?.toDouble())
        }
        stores.database.roomSummaryQueries.insertEmptyIfAbsent(roomId)
        // For example, tags {"m.favourite": {"order": 0.5}} give flags 1, 0, 0.
        stores.database.roomSummaryQueries.updateTagFlags(RoomSummarySqlStore.toLong("m.favourite" in tags),
                RoomSummarySqlStore.toLong("m.lowpriority" in tags), RoomSummarySqlStore.toLong("m.server_notice" in tags), roomId)
    }
}
