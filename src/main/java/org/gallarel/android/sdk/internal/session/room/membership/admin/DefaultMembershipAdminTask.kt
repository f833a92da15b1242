/*
 * Sends one admin membership request for a room. The parameter's type picks the endpoint, and
 * every endpoint gets the same user-and-reason body.
 */
package org.gallarel.android.sdk.internal.session.room.membership.admin

import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.task.Task

/** Bans, unbans or kicks a member of a room, with the reason given. */
internal class DefaultMembershipAdminTask(
        private val roomAPI: RoomAPI
) : Task<`MembershipAdminTask$Params`, Unit> {
    override suspend fun execute(params: `MembershipAdminTask$Params`) {
        // Only the user id and reason are set; both redact-events fields stay null.
        val body = UserIdAndReason(params.userId, params.reason)
        executeRequest(null) {
            when (params.type) {
                `MembershipAdminTask$Type`.BAN -> roomAPI.ban(params.roomId, body)
                `MembershipAdminTask$Type`.UNBAN -> roomAPI.unban(params.roomId, body)
                `MembershipAdminTask$Type`.KICK -> roomAPI.kick(params.roomId, body)
            }
        }
    }
}
