package org.gallarel.android.sdk.api.auth.login

import org.gallarel.android.sdk.api.session.Session

/** Signs in to the homeserver the authentication service was pointed at. */
interface LoginWizard {
    /** Signs in with a user id, localpart, email or phone number and its password. */
    suspend fun login(login: String, password: String, initialDeviceName: String, deviceId: String? = null): Session

    /** Signs in with the login token a single sign-on redirect brought back. */
    suspend fun loginWithToken(loginToken: String): Session

    /** Asks the homeserver to mail a link that lets [email] choose a new password. */
    suspend fun resetPassword(email: String)

    /** Sets the new password once the link was followed. */
    suspend fun resetPasswordMailConfirmed(newPassword: String, logoutAllDevices: Boolean = true)
}
