package im.vector.app.core.session

import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.dispatchers.CoroutineDispatchers
import im.vector.app.core.pushers.UnifiedPushHelper
import im.vector.app.core.resources.StringProvider
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.auth.AuthenticationService
import javax.inject.Inject

/**
 * Makes another signed-in account the active one: the current account is closed (its sync stops),
 * the other one is opened and becomes the session the app works with, and the next start opens it
 * again.
 */
class SwitchAccountUseCase @Inject constructor(
        private val authenticationService: AuthenticationService,
        private val activeSessionHolder: ActiveSessionHolder,
        private val lastActiveSessionStore: LastActiveSessionStore,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val unifiedPushHelper: UnifiedPushHelper,
        private val stringProvider: StringProvider,
        private val contextHolder: ApplicationContextHolder,
) {

    /**
     * Switches to the account signed in as [sessionId]; nothing changes when it is already the
     * active one. Throws when no signed-in account has that session.
     */
    suspend fun execute(sessionId: String) = withContext(coroutineDispatchers.io) {
        val current = activeSessionHolder.getSafeActiveSession()
        if (current?.sessionId == sessionId) return@withContext
        val session = authenticationService.getAuthenticatedSession(sessionId)
                ?: throw IllegalArgumentException("No signed-in account has the session $sessionId")
        if (current?.isOpen == true) current.close()
        if (session.isOpenable && !session.isOpen) session.open()
        activeSessionHolder.setActiveSession(session)
    }
}
