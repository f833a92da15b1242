/*
 * Serves one room's member list and its membership actions. Reads go to the session's member store
 * for roomId and map each row to a RoomMemberSummary. Invites, third-party invites, bans, unbans
 * and removals each hand roomId and the target to a task and return what that task returns.
 */
package org.gallarel.android.sdk.internal.session.room.membership

import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.internal.session.room.membership.threepid.`InviteThreePidTask$Params`
import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.room.members.MembershipService
import org.gallarel.android.sdk.api.session.room.members.RoomMemberQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.internal.database.model.RoomMemberSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.room.RoomDataSource
import org.gallarel.android.sdk.internal.session.room.membership.admin.DefaultMembershipAdminTask
import org.gallarel.android.sdk.internal.session.room.membership.admin.`MembershipAdminTask$Params`
import org.gallarel.android.sdk.internal.session.room.membership.admin.`MembershipAdminTask$Type`
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultInviteTask
import org.gallarel.android.sdk.internal.session.room.membership.threepid.InviteThreePidTask

/** The members of room [roomId], read from the session's member rows. */
internal class DefaultMembershipService(
        private val roomId: String,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val loadRoomMembersTask: LoadRoomMembersTask,
        private val inviteTask: DefaultInviteTask,
        private val inviteThreePidTask: InviteThreePidTask,
        private val membershipAdminTask: DefaultMembershipAdminTask,
        private val roomDataSource: RoomDataSource,
        private val cryptoService: CryptoService,
        private val roomMemberColorCache: RoomMemberColorCache,
        private val userId: String,
) : MembershipService {
    /**
     * Null when the user has no row in this room, whatever their membership.
     */
    override fun getRoomMember(userId: String): RoomMemberSummary? = stores.roomMember.getByRoomAndUser(roomId, userId)?.let(::toSummary)

    override fun getRoomMembers(queryParams: RoomMemberQueryParams): List<RoomMemberSummary> {
        @Suppress("UNCHECKED_CAST")
        val members = (if (queryParams.memberships.isEmpty()) stores.roomMember.getByRoom(roomId)
        else stores.roomMember.getByRoomAndMemberships(roomId, queryParams.memberships)) as List<RoomMemberSummaryEntity>
        return members.map(::toSummary)
    }

    /**
     * Membership.valueOf throws IllegalArgumentException when membershipStr is not the exact name
     * of a Membership constant, so stored membership strings must keep the enum's names.
     */
    private fun toSummary(entity: RoomMemberSummaryEntity) =
            RoomMemberSummary(Membership.valueOf(entity.membershipStr), entity.userId, entity.displayName, entity.avatarUrl)

    /**
     * Here userId is the invitee; it shadows the service's own userId field, as it does in ban,
     * unban and remove.
     */
    override suspend fun invite(userId: String, reason: String?) = inviteTask.execute(roomId, userId, reason)

    override suspend fun invite3pid(threePid: ThreePid) = inviteThreePidTask.execute(`InviteThreePidTask$Params`(roomId, threePid))

    /**
     * Ban, unban and removal share one task and differ only in the Type that is passed; a removal
     * is sent as KICK.
     */
    override suspend fun ban(userId: String, reason: String?) =
            membershipAdminTask.execute(`MembershipAdminTask$Params`(`MembershipAdminTask$Type`.BAN, roomId, userId, reason))

    override suspend fun unban(userId: String, reason: String?) =
            membershipAdminTask.execute(`MembershipAdminTask$Params`(`MembershipAdminTask$Type`.UNBAN, roomId, userId, reason))

    override suspend fun remove(userId: String, reason: String?) =
            membershipAdminTask.execute(`MembershipAdminTask$Params`(`MembershipAdminTask$Type`.KICK, roomId, userId, reason))
}
