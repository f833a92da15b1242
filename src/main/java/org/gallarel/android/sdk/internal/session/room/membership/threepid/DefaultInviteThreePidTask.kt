package org.gallarel.android.sdk.internal.session.room.membership.threepid

import android.net.Uri
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.session.identity.EnsureIdentityTokenTask
import org.gallarel.android.sdk.internal.session.identity.db.SqlIdentityStore
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/**
 * Invites an email address or a phone number to a room: the homeserver asks the user's identity
 * server, with this session's account token there, who owns it.
 */
internal class DefaultInviteThreePidTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val identityStore: SqlIdentityStore,
        private val ensureIdentityTokenTask: EnsureIdentityTokenTask,
        private val identityAccessTokenProvider: AccessTokenProvider
) : InviteThreePidTask {
    override suspend fun execute(params: `InviteThreePidTask$Params`) {
        ensureIdentityTokenTask.execute(Unit)
        val url = identityStore.getIdentityData()?.identity_server_url ?: throw IllegalStateException("No identity server configured")
        val token = identityAccessTokenProvider.getToken() ?: throw IllegalStateException("No identity server account")
        // The homeserver is given the identity server's host (and port), without the scheme.
        val uri = Uri.parse(url)
        val idServer = uri.host + (if (uri.port != -1) ":" + uri.port else "")
        val medium = if (params.threePid is `ThreePid$Email`) "email" else "msisdn"
        executeRequest(globalErrorReceiver) {
            roomAPI.invite3pid(params.roomId, ThreePidInviteBody(idServer, token, medium, params.threePid.value))
        }
    }
}
