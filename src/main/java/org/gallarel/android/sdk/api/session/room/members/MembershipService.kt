package org.gallarel.android.sdk.api.session.room.members

import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary

/** The members of one room, and the moderation of them. */
interface MembershipService {
    /** The member [userId] of the room; null when the session holds no member row for them. */
    fun getRoomMember(userId: String): RoomMemberSummary?

    /** The members of the room that [queryParams] selects. */
    fun getRoomMembers(queryParams: RoomMemberQueryParams): List<RoomMemberSummary>

    suspend fun invite(userId: String, reason: String? = null)

    /** Invites an e-mail address or phone number, through the user's identity server. */
    suspend fun invite3pid(threePid: org.gallarel.android.sdk.api.session.identity.ThreePid)

    suspend fun ban(userId: String, reason: String? = null)

    suspend fun unban(userId: String, reason: String? = null)

    /** Removes the member from the room; an invited user's invite is withdrawn. */
    suspend fun remove(userId: String, reason: String? = null)
}
