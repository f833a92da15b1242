/*
 * Keeps the user's followed rooms in one account-data event. get fetches the event and parse turns
 * its content into a list. add and remove each read the current list, change it, and write the
 * whole list back through toContent.
 */
package im.vector.app.features.home.room.list.watched

import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.WatchedRoomInfo
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * Rooms the user follows, stored as Matrix user account-data.
 *
 * Content: { "rooms": [ { room_id, via, name?, avatar_url?, topic?, alias? } ] }
 */
object WatchedRooms {

    @JvmStatic
    fun get(session: Session): ArrayList<WatchedRoomInfo> {
        // The session must be a DefaultSession, or the cast fails.
        val ev = (session as DefaultSession).accountDataService()
            .getUserAccountDataEvent("im.voyage.watched_rooms")
        // A missing event gives null content, which parse turns into an empty list.
        return parse(ev?.content)
    }

    @JvmStatic
    fun parse(content: Map<String, Any>?): ArrayList<WatchedRoomInfo> {
        val list = (content?.get("rooms") as? List<*>) ?: emptyList<Any>()
        return list.mapNotNullTo(ArrayList()) { item ->
            val m = item as? Map<*, *> ?: return@mapNotNullTo null
            // Entries that are not maps or lack a string room_id are dropped, so
            // [{"room_id":"!a"}, 5] yields one room.
            val roomId = m["room_id"] as? String ?: return@mapNotNullTo null
            // Optional fields that are absent or not strings become null, and via keeps only
            // string entries, the first 10 at most.
            WatchedRoomInfo(
                roomId = roomId,
                name = m["name"] as? String,
                avatarUrl = m["avatar_url"] as? String,
                topic = m["topic"] as? String,
                viaServers = ((m["via"] as? List<*>) ?: emptyList<Any>()).mapNotNull { it as? String }.take(10),
                alias = m["alias"] as? String
            )
        }
    }

    @JvmStatic
    fun toContent(rooms: ArrayList<WatchedRoomInfo>): Map<String, Any> =
        mapOf(
            "rooms" to rooms.map { r ->
                buildMap {
                    put("room_id", r.roomId)
                    // An empty via and null fields are left out, and parse reads them back as
                    // empty and null.
                    if (r.viaServers.isNotEmpty()) put("via", r.viaServers.take(10))
                    r.name?.let { put("name", it) }
                    r.avatarUrl?.let { put("avatar_url", it) }
                    r.topic?.let { put("topic", it) }
                    r.alias?.let { put("alias", it) }
                }
            }
        )

    /** Adds [room] (a room the user may not be in), unless it is there already. */
    suspend fun add(session: Session, room: WatchedRoomInfo) {
        val rooms = get(session)
        // Duplicates are judged by roomId alone.
        if (rooms.any { it.roomId == room.roomId }) return
        rooms += room
        (session as DefaultSession).accountDataService()
            .updateUserAccountData("im.voyage.watched_rooms", toContent(rooms))
    }

    /** Remove by room_id or alias. Returns true if something was removed. */
    suspend fun remove(session: Session, idOrAlias: String): Boolean {
        val rooms = get(session)
        val before = rooms.size
        // One call can drop several entries, such as one whose roomId matches and another whose
        // alias does.
        val kept = rooms.filterNotTo(ArrayList()) { it.roomId == idOrAlias || it.alias == idOrAlias }
        // An unchanged size means nothing matched, so nothing is written.
        if (kept.size == before) return false
        (session as DefaultSession).accountDataService()
            .updateUserAccountData("im.voyage.watched_rooms", toContent(kept))
        return true
    }
}
