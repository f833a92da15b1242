package org.gallarel.android.sdk.api.auth

import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.auth.data.LoginFlowResult
import org.gallarel.android.sdk.api.auth.login.LoginWizard
import org.gallarel.android.sdk.api.auth.registration.RegistrationWizard
import org.gallarel.android.sdk.api.session.Session

/**
 * Signs accounts in and up. [getLoginFlow] picks the homeserver first; the wizards then work
 * against it.
 */
interface AuthenticationService {
    /** Asks the homeserver how one signs in there, and remembers it for the wizards. */
    suspend fun getLoginFlow(homeServerConnectionConfig: HomeServerConnectionConfig): LoginFlowResult

    /** The URL that starts single sign-on in a browser, or null before [getLoginFlow]. */
    fun getSsoUrl(redirectUrl: String, deviceId: String?, providerId: String?): String?

    fun getLoginWizard(): LoginWizard

    fun getRegistrationWizard(): RegistrationWizard

    val isRegistrationStarted: Boolean

    /** Forgets the sign-in or registration under way but keeps the homeserver. */
    suspend fun cancelPendingLoginOrRegistration()

    /** Forgets everything under way, homeserver included. */
    suspend fun reset()

    fun hasAuthenticatedSessions(): Boolean

    fun getLastAuthenticatedSession(): Session?

    /** The signed-in session with the id [sessionId], or null when no account has it. */
    fun getAuthenticatedSession(sessionId: String): Session?

    /** The parameters of every signed-in session, in the order they were stored. */
    fun getAuthenticatedSessionParams(): List<org.gallarel.android.sdk.api.auth.data.SessionParams>

    /** Opens the session single sign-on signed in, from the credentials it brought back. */
    suspend fun createSessionFromSso(homeServerConnectionConfig: HomeServerConnectionConfig, credentials: Credentials): Session

    /** Signs in with a full user id and password, without asking for the flows first. */
    suspend fun directAuthentication(
            homeServerConnectionConfig: HomeServerConnectionConfig,
            matrixId: String,
            password: String,
            initialDeviceName: String,
            deviceId: String? = null,
    ): Session

    /** The homeserver base URL the domain of [matrixId] names in its well-known document. */
    suspend fun getWellKnownHomeServerUrl(matrixId: String): String?
}
