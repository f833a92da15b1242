package org.gallarel.android.sdk.internal.session.account

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

/** The user-interactive auth stage that proves the account's password. */
internal fun passwordAuth(userId: String, password: String): Map<String, Any> = mapOf(
        "type" to "m.login.password",
        "identifier" to mapOf("type" to "m.id.user", "user" to userId),
        "password" to password,
)

/**
 * Changes the password, proving the current one; the account's other devices are signed out
 * unless [logoutAllDevices] is false.
 */
class DefaultChangePasswordTask(private val accountAPI: AccountAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(userId: String, password: String, newPassword: String, logoutAllDevices: Boolean = true) {
        executeRequest(globalErrorReceiver) {
            accountAPI.changePassword(mapOf("auth" to passwordAuth(userId, password), "new_password" to newPassword, "logout_devices" to logoutAllDevices))
        }
    }
}

/** Deactivates the account for good, proving its password; [eraseAllData] asks the server to forget what it sent. */
class DefaultDeactivateAccountTask(private val accountAPI: AccountAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(userId: String, password: String, eraseAllData: Boolean) {
        executeRequest(globalErrorReceiver) {
            accountAPI.deactivate(mapOf("auth" to passwordAuth(userId, password), "erase" to eraseAllData))
        }
    }
}
