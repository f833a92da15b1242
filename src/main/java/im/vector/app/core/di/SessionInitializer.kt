package im.vector.app.core.di

import im.vector.app.core.session.LastActiveSessionStore
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Restores the session that was signed in when the app last ran.
 */
class SessionInitializer @Inject constructor(
        private val authenticationService: AuthenticationService,
        private val lastActiveSessionStore: LastActiveSessionStore,
) {

    /**
     * The session that was active last, else the one last signed in, or null when there is none.
     * The store then remembers it as the active one.
     */
    fun tryInitialize(): Session? {
        if (!authenticationService.hasAuthenticatedSessions()) return null
        val session = lastActiveSessionStore.getLastActiveSessionId()?.let { authenticationService.getAuthenticatedSession(it) }
                ?: authenticationService.getLastAuthenticatedSession() ?: return null
        lastActiveSessionStore.setLastActiveSessionId(session.sessionId)
        return session
    }
}
