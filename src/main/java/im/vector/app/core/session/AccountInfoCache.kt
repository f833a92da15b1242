package im.vector.app.core.session

import android.content.Context
import im.vector.app.core.dispatchers.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.data.sessionId
import org.gallarel.android.sdk.api.session.profile.ColorPreference

/**
 * Keeps the names and avatars of the signed-in accounts.
 */
class AccountInfoCache @Inject constructor(
        private val context: Context,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val authenticationService: AuthenticationService,
) {

    /** What is known of one signed-in account without making it the active one. */
    data class Account(
            val sessionId: String,
            val userId: String,
            val displayName: String?,
            val homeServerHost: String?,
            val colorPreference: ColorPreference?,
    )

    /**
     * Every signed-in account, in the order they signed in. A name or colour that can't be read is
     * the one kept from the last read.
     */
    suspend fun listAccounts(): List<Account> = withContext(coroutineDispatchers.io) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        authenticationService.getAuthenticatedSessionParams().map { params ->
            val sessionId = params.credentials.sessionId()
            val session = runCatching { authenticationService.getAuthenticatedSession(sessionId) }.getOrNull()
            val displayName = runCatching { session?.userService()?.getUser(params.userId)?.displayName }.getOrNull()
            if (displayName != null) prefs.edit().putString(sessionId, displayName).apply()
            Account(
                    sessionId = sessionId,
                    userId = params.userId,
                    displayName = displayName ?: prefs.getString(sessionId, null),
                    homeServerHost = params.homeServerConnectionConfig.homeServerUri.host,
                    colorPreference = runCatching { session?.profileService()?.getCachedColorPreference(params.userId) }.getOrNull(),
            )
        }
    }

    private companion object {
        const val PREFS_NAME = "account_info_cache"
    }
}
