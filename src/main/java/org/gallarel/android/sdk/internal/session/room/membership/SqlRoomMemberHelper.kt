package org.gallarel.android.sdk.internal.session.room.membership

import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** Reads one room's members from the session stores. */
class SqlRoomMemberHelper(private val stores: SessionStores, private val roomId: String) {

    /** The user's membership summary in the room, whatever the membership. */
    fun getLastRoomMember(userId: String): RoomMemberSummaryEntity? = stores.roomMember.getByRoomAndUser(roomId, userId)

    /** The members who joined or are invited. */
    @Suppress("UNCHECKED_CAST")
    fun queryActiveRoomMembersEvent(): ArrayList<RoomMemberSummaryEntity> =
            stores.roomMember.getByRoomAndMemberships(roomId, listOf(Membership.JOIN, Membership.INVITE)) as ArrayList<RoomMemberSummaryEntity>
}
