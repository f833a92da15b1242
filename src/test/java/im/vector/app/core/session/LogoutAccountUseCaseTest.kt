/*
 * Tests LogoutAccountUseCase with fakes built by Proxy. The AuthenticationService returns the
 * session only for the id "known". That session's signOutService records each sign-out's
 * signOutFromHomeserver flag, or throws a network failure when the server is marked unreachable.
 * On a reachable server, tryServerSignOut signs out with the server and clears the last active
 * session id. On an unreachable one it reports ServerUnreachable and keeps the id, after which
 * forceLocalSignOut signs out locally and clears it. Unknown ids give NotFound.
 */
package im.vector.app.core.session

import android.content.Context
import im.vector.app.core.dispatchers.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.signout.SignOutService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogoutAccountUseCaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = LastActiveSessionStore(context)
    /**
     * One entry per completed signOut call, true when the server was asked.
     */
    private val signOuts = mutableListOf<Boolean>()
    private var serverReachable = true

    private val signOutService = object : SignOutService {
        override suspend fun signInAgain(password: String) = Unit
        override suspend fun updateCredentials(credentials: Credentials) = Unit
        override suspend fun signOut(signOutFromHomeserver: Boolean, ignoreServerRequestError: Boolean) {
            // In this fake only a server sign-out can fail, so a local sign-out (false) is
            // recorded even while the server is unreachable.
            if (signOutFromHomeserver && !serverReachable) throw Failure.NetworkConnection()
            signOuts += signOutFromHomeserver
        }
    }

    /**
     * Every Session method other than signOutService answers null from this proxy.
     */
    private val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
        if (method.name == "signOutService") signOutService else null
    } as Session

    /**
     * Dispatchers.Unconfined runs the use case's coroutine work on the calling thread, so
     * runBlocking sees each call's effects by the time it returns. The AccountInfoCache gets its
     * own AuthenticationService proxy, which answers null to every call.
     */
    private val useCase = LogoutAccountUseCase(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticationService::class.java)) { _, _, args ->
                session.takeIf { args?.firstOrNull() == "known" }
            } as AuthenticationService,
            store,
            CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
            AccountInfoCache(context, CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticationService::class.java)) { _, _, _ -> null } as AuthenticationService),
    )

    @Test
    fun `a reachable server signs the account out and forgets it as the last active one`() = runBlocking {
        store.setLastActiveSessionId("known")
        assertEquals(LogoutAccountUseCase.Result.Success, useCase.tryServerSignOut("known"))
        assertEquals(listOf(true), signOuts)
        assertEquals(null, store.getLastActiveSessionId())
    }

    @Test
    fun `an unreachable server signs nothing out until the local sign-out is asked for`() = runBlocking {
        store.setLastActiveSessionId("known")
        serverReachable = false
        assertEquals(LogoutAccountUseCase.Result.ServerUnreachable, useCase.tryServerSignOut("known"))
        // A failed server sign-out leaves the account as the last active one.
        assertEquals("known", store.getLastActiveSessionId())
        useCase.forceLocalSignOut("known")
        assertEquals(listOf(false), signOuts)
        assertEquals(null, store.getLastActiveSessionId())
        // An id the AuthenticationService does not know gives NotFound.
        assertEquals(LogoutAccountUseCase.Result.NotFound, useCase.tryServerSignOut("other"))
    }
}
