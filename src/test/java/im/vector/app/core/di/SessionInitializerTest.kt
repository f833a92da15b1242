/*
 * Checks that SessionInitializer.tryInitialize returns the last authenticated session and stores
 * its id in LastActiveSessionStore when someone is signed in, and returns null and stores nothing
 * otherwise. The authentication service and the sessions are java.lang.reflect.Proxy objects that
 * answer only the method names they list and throw UnsupportedOperationException for any other
 * call. So a test also fails if tryInitialize calls anything else on them.
 */
package im.vector.app.core.di

import android.content.Context
import im.vector.app.core.session.LastActiveSessionStore
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.session.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionInitializerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = LastActiveSessionStore(context)

    /**
     * Only the sessionId getter is answered, which is all the store needs to record the session.
     */
    private fun session(id: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
        if (method.name == "getSessionId") id else throw UnsupportedOperationException(method.name)
    } as Session

    private fun authenticationService(signedIn: Boolean, last: Session?) =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticationService::class.java)) { _, method, _ ->
                when (method.name) {
                    "hasAuthenticatedSessions" -> signedIn
                    "getLastAuthenticatedSession" -> last
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as AuthenticationService

    @Test
    fun restoresTheLastSignedInSessionAndRemembersItAsActive() {
        val last = session("session-2")
        assertSame(last, SessionInitializer(authenticationService(signedIn = true, last = last), store).tryInitialize())
        assertEquals("session-2", store.getLastActiveSessionId())
    }

    @Test
    fun restoresNothingWhenNobodyIsSignedIn() {
        // The "stale" session is returned if asked for, so a null result shows that tryInitialize
        // checks hasAuthenticatedSessions before using it.
        assertNull(SessionInitializer(authenticationService(signedIn = false, last = session("stale")), store).tryInitialize())
        assertNull(store.getLastActiveSessionId())
    }
}
