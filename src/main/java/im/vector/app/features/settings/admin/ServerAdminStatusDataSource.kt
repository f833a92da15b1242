package im.vector.app.features.settings.admin

import im.vector.app.core.di.ActiveSessionHolder
import org.gallarel.android.sdk.api.session.admin.ServerAdminStatus
import javax.inject.Inject

/**
 * Whether the account administers its server. The answer is kept per signed-in user; [refresh]
 * asks again and remembers that a probe ran in this session.
 */
class ServerAdminStatusDataSource @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
) {
    private val statuses = mutableMapOf<String, ServerAdminStatus>()

    /** Whether [refresh] ran since the app started. */
    var probedThisSession: Boolean = false
        private set

    fun cachedStatus(): ServerAdminStatus =
            activeSessionHolder.getSafeActiveSession()?.myUserId?.let { statuses[it] } ?: ServerAdminStatus.UNKNOWN

    /**
     * Asks again. The SDK has no admin query yet (its admin task has no call), so the answer
     * stays what is known.
     */
    suspend fun refresh(): ServerAdminStatus {
        probedThisSession = true
        return cachedStatus()
    }
}
