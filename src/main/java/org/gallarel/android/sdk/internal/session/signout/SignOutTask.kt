/*
 * Signs out in three steps, in this order: the homeserver logout when asked, the identity server
 * disconnect, then the local cleanup. Only the homeserver step can stop the rest, and only when
 * its error is not an unknown token and errors are not ignored.
 */
package org.gallarel.android.sdk.internal.session.signout

import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.MatrixError
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession
import org.gallarel.android.sdk.internal.session.identity.IdentityDisconnectTask
import timber.log.Timber

/** Signs this session out: its token on the homeserver, its identity server account, then its local data. */
class SignOutTask internal constructor(
        private val signOutAPI: SignOutAPI,
        private val cleanupSession: CleanupSession,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val identityDisconnectTask: IdentityDisconnectTask,
) {
    data class Params(val signOutFromHomeserver: Boolean, val ignoreServerRequestError: Boolean)

    suspend fun execute(params: Params) {
        if (params.signOutFromHomeserver) {
            try {
                executeRequest(globalErrorReceiver) { signOutAPI.signOut() }
            } catch (throwable: Throwable) {
                // A token the server no longer knows is already signed out.
                val tokenGone = throwable is Failure.ServerError && throwable.error.code == MatrixError.M_UNKNOWN_TOKEN
                // Example: M_UNKNOWN_TOKEN is swallowed even when ignoreServerRequestError is
                // false; any other failure is rethrown unless that flag is true, and a rethrow
                // skips the cleanup below.
                if (!tokenGone && !params.ignoreServerRequestError) throw throwable
            }
        }
        /**
         * A failed identity server disconnect is only logged, so the local cleanup still runs.
         */
        runCatching { identityDisconnectTask.execute(Unit) }.onFailure { Timber.w(it, "Identity server sign-out failed") }
        /**
         * Cleanup runs last, after both remote steps have been tried.
         */
        cleanupSession.cleanup()
    }
}
