package org.gallarel.android.sdk.internal.session.room.membership

import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.profile.ExtendedProfileCache
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The name colour each member chose in each room, keyed "roomId|userId". A member is read from
 * its row once; SqlRoomMemberEventHandler keeps the entries in step with later member events.
 */
class RoomMemberColorCache(
        private val stores: SessionStores,
        @JvmField val extendedProfileCache: ExtendedProfileCache,
) {
    @JvmField val cache = ConcurrentHashMap<String, Optional<ColorPreference>>()

    /** Advances on each stored change, so a reader can tell that what it drew is stale. */
    @JvmField val generationCounter = AtomicLong()

    /** The colour [userId] chose in [roomId]; null when none. */
    fun getColorPreference(roomId: String, userId: String): ColorPreference? = cache.getOrPut("$roomId|$userId") {
        val member = stores.roomMember.getByRoomAndUser(roomId, userId)
        Optional(member?.takeIf { it.colorOnLight != null || it.colorOnDark != null }?.let { ColorPreference(it.colorOnLight, it.colorOnDark) })
    }.getOrNull()
}
