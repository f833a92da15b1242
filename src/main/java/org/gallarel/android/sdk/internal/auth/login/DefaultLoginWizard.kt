/*
 * Signs a user in with a password or a login token, and runs the two-step password reset by
 * e-mail. Every call reads the pending session data from SqlPendingSessionStore, which must
 * already hold data or the call throws. Sign-ins pass its homeserver config to
 * DefaultSessionCreator, which turns the returned credentials into a Session. resetPassword stores
 * the homeserver's sid, and resetPasswordMailConfirmed needs that sid together with the same
 * client secret.
 */
package org.gallarel.android.sdk.internal.auth.login

import org.gallarel.android.sdk.api.auth.data.LoginFlowTypes
import org.gallarel.android.sdk.api.auth.data.LoginType
import org.gallarel.android.sdk.api.auth.login.LoginWizard
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.auth.AuthAPI
import org.gallarel.android.sdk.internal.auth.DefaultSessionCreator
import org.gallarel.android.sdk.internal.auth.ResetPasswordData
import org.gallarel.android.sdk.internal.auth.db.SqlPendingSessionStore
import org.gallarel.android.sdk.internal.network.executeRequest

class DefaultLoginWizard(
        private val authAPI: AuthAPI,
        private val sessionCreator: DefaultSessionCreator,
        private val pendingSessionStore: SqlPendingSessionStore,
        private val loginType: LoginType = LoginType.PASSWORD,
) : LoginWizard {

    /**
     * Read from the store on every access, so each method sees what the others saved.
     */
    private val pendingSessionData get() = pendingSessionStore.getPendingSessionData() ?: error("Pending session data should exist here")

    override suspend fun login(login: String, password: String, initialDeviceName: String, deviceId: String?): Session {
        val params = passwordLoginParams(login, password, initialDeviceName, deviceId)
        val credentials = executeRequest(null) { authAPI.login(params) }
        // The wizard's loginType, PASSWORD unless another is given, is recorded with the session.
        return sessionCreator.createSession(credentials, pendingSessionData.homeServerConnectionConfig, loginType)
    }

    override suspend fun loginWithToken(loginToken: String): Session {
        val params = mapOf("type" to LoginFlowTypes.TOKEN, "token" to loginToken)
        val credentials = executeRequest(null) { authAPI.login(params) }
        // Token sign-in is always recorded as SSO.
        return sessionCreator.createSession(credentials, pendingSessionData.homeServerConnectionConfig, LoginType.SSO)
    }

    override suspend fun resetPassword(email: String) {
        // Counts this request: starting from fresh data a first call sends 1, and a second sends 2
        // with the same client secret.
        val data = pendingSessionData.let { it.copy(sendAttempt = it.sendAttempt + 1) }
        val params = mapOf("client_secret" to data.clientSecret, "send_attempt" to data.sendAttempt, "email" to email)
        val response = executeRequest(null) { authAPI.resetPassword(params) }
        val sid = response["sid"] as? String ?: error("The homeserver gave no session id for the reset")
        // Saved only after the homeserver accepted the request, so a failed request keeps the old
        // attempt count.
        pendingSessionStore.savePendingSessionData(data.copy(resetPasswordData = ResetPasswordData(sid)))
    }

    override suspend fun resetPasswordMailConfirmed(newPassword: String, logoutAllDevices: Boolean) {
        val data = pendingSessionData
        val resetPasswordData = data.resetPasswordData ?: error("Call resetPassword first")
        val params = mapOf(
                "auth" to mapOf(
                        "type" to LoginFlowTypes.EMAIL_IDENTITY,
                        "threepid_creds" to mapOf("client_secret" to data.clientSecret, "sid" to resetPasswordData.sid),
                ),
                "new_password" to newPassword,
                "logout_devices" to logoutAllDevices,
        )
        executeRequest(null) { authAPI.resetPasswordMailConfirmed(params) }
        // Clears the sid once the new password is set, so another reset must start with
        // resetPassword.
        pendingSessionStore.savePendingSessionData(data.copy(resetPasswordData = null))
    }

    /** An address with @ is an email, one with only digits and + a phone number, anything else a user. */
    private fun passwordLoginParams(login: String, password: String, initialDeviceName: String, deviceId: String?): Map<String, Any?> {
        val identifier = when {
            // Order matters: "@bob:host" starts with @ and is a user id, "bob@host" is an e-mail,
            // "+4412" is a phone number sent as "4412", and "bob" is a user.
            login.startsWith("@") -> mapOf("type" to "m.id.user", "user" to login)
            login.contains("@") -> mapOf("type" to "m.id.thirdparty", "medium" to "email", "address" to login)
            login.isNotEmpty() && login.all { it.isDigit() || it == '+' } ->
                mapOf("type" to "m.id.thirdparty", "medium" to "msisdn", "address" to login.removePrefix("+"))
            else -> mapOf("type" to "m.id.user", "user" to login)
        }
        return buildMap {
            put("type", LoginFlowTypes.PASSWORD)
            put("identifier", identifier)
            put("password", password)
            put("initial_device_display_name", initialDeviceName)
            // device_id is sent only when one is given.
            deviceId?.let { put("device_id", it) }
        }
    }
}
