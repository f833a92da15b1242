package org.gallarel.android.sdk.internal.session.room.membership

import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomStateOverrides
import org.gallarel.android.sdk.internal.util.time.Clock

/**
 * Names a room from the SQL session stores: the user's own name override, the m.room.name state
 * event, the canonical alias, then the other members (the inviter for an invite); the room id when
 * nothing else names it.
 */
class SqlRoomDisplayNameResolver internal constructor(
        private val matrixConfiguration: MatrixConfiguration,
        private val displayNameResolver: DisplayNameResolver,
        private val clock: Clock,
        private val userId: String,
) {
    fun resolve(stores: SessionStores, roomId: String): String {
        (RoomStateOverrides.content(stores, roomId, RoomStateOverrides.NAME_TYPES)?.get("name") as? String)
                ?.takeIf { it.isNotBlank() }?.let { return it }
        stateValue(stores, roomId, EventType.STATE_ROOM_NAME, "name")?.let { return it }
        stateValue(stores, roomId, EventType.STATE_ROOM_CANONICAL_ALIAS, "alias")?.let { return it }
        val helper = SqlRoomMemberHelper(stores, roomId)
        if (helper.getLastRoomMember(userId)?.membershipStr == Membership.INVITE.name) {
            val inviterId = stores.roomSummary.row(roomId)?.inviter_id
            inviterId?.let { id -> return ProfileOverrides.displayNameOr(id, helper.getLastRoomMember(id)?.displayName) ?: id }
        }
        val excluded = matrixConfiguration.roomDisplayNameFallbackProvider.excludedUserIds(roomId)
        val names = helper.queryActiveRoomMembersEvent()
                .filter { it.userId != userId && it.userId !in excluded }
                .sortedBy { it.userId }
                .map { ProfileOverrides.displayNameOr(it.userId, it.displayName)?.takeIf { name -> name.isNotBlank() } ?: it.userId }
        return if (names.isEmpty()) roomId else names.joinToString(", ")
    }

    /** A non-blank string field of the room's current state event of this type, with an empty key. */
    private fun stateValue(stores: SessionStores, roomId: String, type: String, field: String): String? {
        val content = stores.currentStateEvent.getOne(roomId, type, "")?.root?.content ?: return null
        val map = runCatching { MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(content) }.getOrNull()
        return (map?.get(field) as? String)?.takeIf { it.isNotBlank() }
    }
}
