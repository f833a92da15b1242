/*
 * Sends one invite request, putting the user id and optional reason into the same body type that
 * bans and kicks use.
 */
package org.gallarel.android.sdk.internal.session.room.membership.joining

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.membership.admin.UserIdAndReason

/** Invites a user into a room, with the reason given. */
internal class DefaultInviteTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    suspend fun execute(roomId: String, userId: String, reason: String?) {
        // The redact-events fields are left null, so an invite body carries only the user id and
        // reason.
        executeRequest(globalErrorReceiver) { roomAPI.invite(roomId, UserIdAndReason(userId, reason)) }
    }
}
