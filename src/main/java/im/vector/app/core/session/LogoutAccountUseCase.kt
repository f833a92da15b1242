package im.vector.app.core.session

import im.vector.app.core.dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.failure.Failure
import java.io.IOException
import javax.inject.Inject

/**
 * Signs one of the signed-in accounts out: first through its server, or, when the server can't be
 * reached and the user agrees, on this device only.
 */
class LogoutAccountUseCase @Inject constructor(
        private val authenticationService: AuthenticationService,
        private val lastActiveSessionStore: LastActiveSessionStore,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val accountInfoCache: AccountInfoCache,
) {

    enum class Result { Success, NotFound, ServerUnreachable }

    /**
     * Signs [sessionId] out on its server and then here. Nothing is signed out when the server
     * can't be reached.
     */
    suspend fun tryServerSignOut(sessionId: String): Result = withContext(coroutineDispatchers.io) {
        val session = authenticationService.getAuthenticatedSession(sessionId) ?: return@withContext Result.NotFound
        try {
            session.signOutService().signOut(signOutFromHomeserver = true)
        } catch (failure: Throwable) {
            if (failure is Failure.NetworkConnection || failure is IOException) return@withContext Result.ServerUnreachable
            throw failure
        }
        forget(sessionId)
        Result.Success
    }

    /**
     * Drops [sessionId] and its data from this device without telling its server.
     */
    suspend fun forceLocalSignOut(sessionId: String) = withContext(coroutineDispatchers.io) {
        authenticationService.getAuthenticatedSession(sessionId)?.signOutService()?.signOut(signOutFromHomeserver = false)
        forget(sessionId)
    }

    private fun forget(sessionId: String) {
        if (lastActiveSessionStore.getLastActiveSessionId() == sessionId) lastActiveSessionStore.setLastActiveSessionId(null)
    }
}
