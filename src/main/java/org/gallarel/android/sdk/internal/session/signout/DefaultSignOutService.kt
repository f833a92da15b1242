/*
 * Passes the sign-out service calls on: signing in again and signing out go to their tasks, and
 * new credentials go straight to the session params store. It keeps no state of its own.
 */
package org.gallarel.android.sdk.internal.session.signout

import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.session.signout.SignOutService
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore

/** Signs the session out, or in again after a soft logout. */
class DefaultSignOutService(
        private val signOutTask: SignOutTask,
        private val signInAgainTask: DefaultSignInAgainTask,
        private val sessionParamsStore: SqlSessionParamsStore,
) : SignOutService {
    override suspend fun signInAgain(password: String) = signInAgainTask.execute(password)

    override suspend fun updateCredentials(credentials: Credentials) {
        sessionParamsStore.updateCredentials(credentials)
    }

    /**
     * Both flags go unchanged into the task's params; SignOutTask decides from them whether a
     * server error stops the sign-out.
     */
    override suspend fun signOut(signOutFromHomeserver: Boolean, ignoreServerRequestError: Boolean) {
        signOutTask.execute(SignOutTask.Params(signOutFromHomeserver, ignoreServerRequestError))
    }
}
