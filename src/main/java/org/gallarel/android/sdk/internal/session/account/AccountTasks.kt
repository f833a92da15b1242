package org.gallarel.android.sdk.internal.session.account

import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.internal.crypto.tasks.withUserInteractiveAuth
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.cleanup.CleanupSession
import org.gallarel.android.sdk.internal.session.identity.IdentityDisconnectTask
import timber.log.Timber

/** The user-interactive auth stage that proves the account's password. */
internal fun passwordAuth(userId: String, password: String): Map<String, Any> = mapOf(
        "type" to "m.login.password",
        "identifier" to mapOf("type" to "m.id.user", "user" to userId),
        "password" to password,
)

/**
 * Changes the password, proving the current one; the account's other devices are signed out
 * unless [Params.logoutAllDevices] is false.
 */
class DefaultChangePasswordTask(
        private val accountAPI: AccountAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val userId: String,
) {
    data class Params(val password: String, val newPassword: String, val logoutAllDevices: Boolean = true)

    suspend fun execute(params: Params) {
        executeRequest(globalErrorReceiver) {
            accountAPI.changePassword(mapOf("auth" to passwordAuth(userId, params.password), "new_password" to params.newPassword,
                    "logout_devices" to params.logoutAllDevices))
        }
    }
}

/**
 * Deactivates the account for good, with the stages the server asks for given by the interceptor;
 * [Params.eraseAllData] asks the server to forget what it sent. The identity server account is
 * signed out, then the session's data is removed from the device.
 */
class DefaultDeactivateAccountTask internal constructor(
        private val accountAPI: AccountAPI,
        private val identityDisconnectTask: IdentityDisconnectTask,
        private val globalErrorReceiver: GlobalErrorHandler,
        private val cleanupSession: CleanupSession,
) {
    class Params(val eraseAllData: Boolean, val userInteractiveAuthInterceptor: UserInteractiveAuthInterceptor?)

    suspend fun execute(params: Params) {
        withUserInteractiveAuth(globalErrorReceiver, null, params.userInteractiveAuthInterceptor) { auth ->
            accountAPI.deactivate(mapOf("auth" to auth, "erase" to params.eraseAllData))
        }
        runCatching { identityDisconnectTask.execute(Unit) }.onFailure { Timber.w(it, "Identity server sign-out failed") }
        cleanupSession.cleanup()
    }
}

/** The account's password and its deactivation. */
class DefaultAccountService(
        private val changePasswordTask: DefaultChangePasswordTask,
        private val deactivateAccountTask: DefaultDeactivateAccountTask,
) {
    suspend fun changePassword(password: String, newPassword: String, logoutAllDevices: Boolean = true) =
            changePasswordTask.execute(DefaultChangePasswordTask.Params(password, newPassword, logoutAllDevices))

    suspend fun deactivateAccount(eraseAllData: Boolean, userInteractiveAuthInterceptor: UserInteractiveAuthInterceptor?) =
            deactivateAccountTask.execute(DefaultDeactivateAccountTask.Params(eraseAllData, userInteractiveAuthInterceptor))
}
