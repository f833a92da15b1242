package org.gallarel.android.sdk.internal.session.room.membership

import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Per room, the display names that more than one joined or invited member shows under, so that
 * those members are told apart by their user id. SqlRoomMemberEventHandler drops a room's entry
 * when a member's name changes.
 */
class AmbiguousDisplayNameCache(private val stores: SessionStores) {
    @JvmField val cache = ConcurrentHashMap<String, Set<String>>()

    /** Rooms that had no member rows when asked, whose names all count as unique until one comes. */
    @JvmField val membersUnknown: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Advances each time a member's name changes, whether or not an entry was cached. */
    @JvmField val generationCounter = AtomicLong()

    /** Whether no other active member of [roomId] shows under [displayName]. */
    fun isUniqueDisplayName(roomId: String, displayName: String?): Boolean {
        if (displayName.isNullOrBlank() || roomId in membersUnknown) return true
        val ambiguousNames = cache[roomId] ?: run {
            val generation = generationCounter.get()
            @Suppress("UNCHECKED_CAST")
            val members = stores.roomMember.getByRoomAndMemberships(roomId, listOf(Membership.JOIN, Membership.INVITE)) as List<RoomMemberSummaryEntity>
            if (members.isEmpty()) {
                membersUnknown.add(roomId)
                return true
            }
            val names = members.mapNotNull { it.displayName }.groupingBy { it }.eachCount().filterValues { it > 1 }.keys
            if (cache.putIfAbsent(roomId, names) == null && generationCounter.get() != generation) cache.remove(roomId, names)
            names
        }
        return displayName !in ambiguousNames
    }
}
