package org.gallarel.android.sdk.internal.session.signout

import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore

/** Signs the session out, or in again after a soft logout. */
class DefaultSignOutService(
        private val signOutTask: SignOutTask,
        private val signInAgainTask: DefaultSignInAgainTask,
        private val sessionParamsStore: SqlSessionParamsStore,
) {
    suspend fun signInAgain(password: String) = signInAgainTask.execute(password)

    suspend fun updateCredentials(credentials: Credentials) = sessionParamsStore.updateCredentials(credentials)

    suspend fun signOut(signOutFromHomeserver: Boolean, ignoreServerRequestError: Boolean = false) =
            signOutTask.execute(SignOutTask.Params(signOutFromHomeserver, ignoreServerRequestError))
}
