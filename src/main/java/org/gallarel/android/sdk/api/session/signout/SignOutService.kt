package org.gallarel.android.sdk.api.session.signout

import org.gallarel.android.sdk.api.auth.data.Credentials

/** Signs the session out, or in again after the server ended it (soft logout). */
interface SignOutService {
    /** Signs in again with the account's [password], keeping this device, and stores the new token. */
    suspend fun signInAgain(password: String)

    /** Stores the [credentials] a single sign-on brought back for this account. */
    suspend fun updateCredentials(credentials: Credentials)

    /** Signs out, from the homeserver too when [signOutFromHomeserver]; the local data is deleted. */
    suspend fun signOut(signOutFromHomeserver: Boolean, ignoreServerRequestError: Boolean = false)
}
