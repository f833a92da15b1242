/*
 * Sends a password login for the session's own user id and device id, so the server gives a new
 * access token for the same device, then saves the returned credentials in the session params
 * store. The store is updated only after the request returns credentials.
 */
package org.gallarel.android.sdk.internal.session.signout

import org.gallarel.android.sdk.api.auth.data.LoginFlowTypes
import org.gallarel.android.sdk.api.auth.data.SessionParams
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/** Signs in again with the password after a soft logout, keeping the device, and stores the new token. */
class DefaultSignInAgainTask(
        private val signOutAPI: SignOutAPI,
        private val sessionParamsStore: SqlSessionParamsStore,
        private val sessionParams: SessionParams,
        private val globalErrorReceiver: GlobalErrorHandler?,
) {
    suspend fun execute(password: String) {
        val credentials = executeRequest(globalErrorReceiver) {
            // Giving the existing device_id asks the server to reuse this device rather than
            // register a new one.
            signOutAPI.loginAgain(mapOf(
                    "type" to LoginFlowTypes.PASSWORD,
                    "identifier" to mapOf("type" to "m.id.user", "user" to sessionParams.userId),
                    "password" to password,
                    "device_id" to sessionParams.deviceId,
            ))
        }
        // If the login request fails, this line is not reached and the stored credentials stay as
        // they were.
        sessionParamsStore.updateCredentials(credentials)
    }
}
