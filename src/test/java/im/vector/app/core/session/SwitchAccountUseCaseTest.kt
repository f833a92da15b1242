/*
 * Checks account switching between two users on a StandInServer. alice is signed in through
 * SignedInGraph, and bob is logged in through the graph's authentication service and made active.
 * SwitchAccountUseCase is built on the same holder and LastActiveSessionStore as the graph. That
 * lets the test read the active session from the holder and check that a fresh SessionInitializer
 * reading that store opens the account switched to.
 */
package im.vector.app.core.session

import android.net.Uri
import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.di.SessionInitializer
import im.vector.app.core.di.VectorStaticModule_ProvidesCoroutineDispatchersFactory
import im.vector.app.features.settings.SignedInGraph
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Switching between two accounts signed in on the stand-in server, through the app's graph. */
@RunWith(RobolectricTestRunner::class)
class SwitchAccountUseCaseTest {
    /**
     * Port 0 is never put in a URL; the login URL reads server.port() instead. Both users exist
     * before anyone logs in.
     */
    private val server = StandInServer().start(0).apply {
        createUser("alice", "secret")
        createUser("bob", "secret2")
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun switchesToTheOtherAccountWhichTheNextStartOpensAgain() {
        val signedIn = SignedInGraph(server)
        val graph = signedIn.graph
        val auth = graph.authenticationService()
        // getLoginFlow points the authentication service at the local server before the wizard
        // logs bob in; the block's result is bob's session.
        val bob = runBlocking {
            auth.getLoginFlow(HomeServerConnectionConfig(Uri.parse("http://127.0.0.1:${server.port()}/")))
            auth.getLoginWizard().login("bob", "secret2", "Tablet", null)
        }
        // With bob active, alice becomes the account to switch to.
        signedIn.holder.setActiveSession(bob)
        val store = graph.lastActiveSessionStoreProvider.get() as LastActiveSessionStore
        val useCase = SwitchAccountUseCase(auth, signedIn.holder, store, VectorStaticModule_ProvidesCoroutineDispatchersFactory.providesCoroutineDispatchers(),
                graph.activeSessionDataSourceProvider.get() as ActiveSessionDataSource, graph.unifiedPushHelper(), graph.stringProvider(), ApplicationContextHolder(graph.context(), 0))

        runBlocking { useCase.execute(signedIn.session.sessionId) }
        assertEquals("@alice:localhost", signedIn.holder.getSafeActiveSession()?.myUserId)
        // Bob signed in last, but the next start opens the account that was active.
        assertEquals("@alice:localhost", SessionInitializer(auth, store).tryInitialize()?.myUserId)
        // Back to bob and back again: each switch closes the account it leaves.
        runBlocking { useCase.execute(bob.sessionId) }
        runBlocking { useCase.execute(signedIn.session.sessionId) }
        assertEquals(signedIn.session.sessionId, signedIn.holder.getSafeActiveSession()?.sessionId)
        // An id matching no signed-in session is rejected, and runBlocking rethrows the
        // IllegalArgumentException to assertThrows.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { useCase.execute("nobody") } }
    }
}
