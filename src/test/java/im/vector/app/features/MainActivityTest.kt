/*
 * Starts the app as the launcher does, through startApp and follow, against a StandInServer on a
 * local port, and checks where MainActivity routes. It covers onboarding with nobody signed in,
 * home with a session, the signed-out screen, another account's home after sign-out, and failed
 * sign-out. It also covers home after password and single sign-on login, and home after a restart
 * offline. Accounts are created on the server and, where needed, signed in through SignedInGraph
 * before the app starts. Tests that leave a session syncing stop its sync at the end.
 */
package im.vector.app.features

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import im.vector.app.VectorApplication
import im.vector.app.follow
import im.vector.app.startApp
import org.robolectric.RuntimeEnvironment
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.login.SSORedirectRouterActivity
import im.vector.app.features.onboarding.OnboardingActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.SessionManager
import im.voyage.app.R
import org.gallarel.android.sdk.internal.session.room.StandInClient
import im.vector.app.features.signout.hard.SignedOutActivity
import im.vector.app.features.workers.signout.SignOutBottomSheetDialogFragment
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import im.vector.app.features.home.room.detail.RoomDetailActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The launcher's routing, through the app's graph as the manifest starts it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit builds one instance per test method, so each test gets its own server.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun opensOnboardingWithNobodySignedIn() {
        assertTrue(startApp() is OnboardingActivity)
    }

    @Test
    fun opensHomeWithASessionAndTheSignedOutScreenWhenAsked() {
        server.createUser("alice", "secret")
        SignedInGraph(server)
        assertTrue(startApp() is HomeActivity)
        // Only the fifth flag is set, and the test expects it to route to SignedOutActivity.
        val signedOut = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra("EXTRA_ARGS", MainActivityArgs(false, false, false, false, true, false, false))
        assertTrue(follow(Robolectric.buildActivity(MainActivity::class.java, signedOut).setup().get()) is SignedOutActivity)
    }

    @Test
    fun signingOutWhileAnotherAccountIsSignedInOpensThatAccountsHome() {
        server.createUser("alice", "secret")
        server.createUser("bob", "secret2")
        val signedIn = SignedInGraph(server)
        val bob = runBlocking {
            signedIn.matrix.authenticationService.getLoginFlow(HomeServerConnectionConfig(Uri.parse("http://127.0.0.1:${server.port()}/")))
            signedIn.matrix.authenticationService.getLoginWizard().login("bob", "secret2", "Tablet", null)
        }
        // Only the second flag is set; with bob still signed in, the launcher is expected to land
        // on bob's home.
        val signOut = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra("EXTRA_ARGS", MainActivityArgs(false, true, false, false, false, false, false))
        assertTrue(startApp(signOut) is HomeActivity)
        // bob's session must be the active one; stopSync is called on it in passing before its id
        // is compared.
        assertEquals(bob.sessionId, signedIn.holder.getSafeActiveSession()!!.apply { syncService().stopSync() }.sessionId)
    }

    @Test
    fun signingOutFromTheDrawerWhileTheServerCannotBeReachedKeepsTheSessionAndSaysSo() {
        server.createUser("alice", "secret")
        val signedIn = SignedInGraph(server)
        val home = startApp() as HomeActivity
        // The toolbar avatar opens the drawer, and its sign-out entry brings up the sheet.
        home.findViewById<View>(R.id.groupToolbarAvatarImageView)!!.performClick()
        home.findViewById<View>(R.id.homeDrawerHeaderSignoutView)!!.performClick()
        // The sheet is looked up by its fragment tag until it appears.
        val sheet = await { home.supportFragmentManager.findFragmentByTag("SignOutBottomSheetDialogFragment") as SignOutBottomSheetDialogFragment? }
        // With the server stopped before confirming, the sign-out request cannot connect.
        server.stop()
        val uncaught = mutableListOf<Throwable>()
        // Errors reaching this thread's handler are collected instead of ending the run, then
        // asserted empty below.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            sheet.views.bottomSheetSignoutSignout.performClick()
            assertTrue(follow(home, patience = 10_000) is HomeActivity)
        } finally {
            // The handler and the sync are reset in finally, so a failing assertion leaves neither
            // behind.
            Thread.currentThread().uncaughtExceptionHandler = null
            signedIn.holder.getSafeActiveSession()?.syncService()?.stopSync()
        }
        assertEquals(emptyList<Throwable>(), uncaught)
        // The same session object stays active and stays authenticated, and a toast reports the
        // connection failure.
        assertSame(signedIn.session, signedIn.holder.getSafeActiveSession())
        assertTrue(signedIn.matrix.authenticationService.hasAuthenticatedSessions())
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"))
    }

    @Test
    fun theUsersRoomShowsRightAfterSigningInThroughTheOnboardingAndPassingTheVpnWarning() {
        server.createUser("alice", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        // alice creates a public room before the app signs in, so home has a room to show after
        // the first sync.
        StandInClient(baseUrl, "alice").createPublicRoom()
        val onboarding = startApp() as OnboardingActivity
        onboarding.findViewById<View>(R.id.loginSplashAlreadyHaveAccount)!!.performClick()
        await { onboarding.findViewById<View>(R.id.chooseServerInput) as TextInputLayout? }.editText!!.setText(baseUrl)
        onboarding.findViewById<View>(R.id.chooseServerSubmit)!!.performClick()
        await { onboarding.findViewById<View>(R.id.loginInput) as TextInputLayout? }.editText!!.setText("alice")
        (onboarding.findViewById<View>(R.id.loginPasswordInput) as TextInputLayout).editText!!.setText("secret")
        onboarding.findViewById<View>(R.id.loginSubmit)!!.performClick()
        val home = follow(onboarding, 10_000) as HomeActivity
        // Timing starts once home is open; the check below expects a room name within 8 seconds.
        val start = System.currentTimeMillis()
        // Each poll also follows any screen home has started, and the poll ends once a laid-out
        // row has a room name view.
        await {
            follow(home, 0) // the VPN warning may ask again
            (home.findViewById<View>(R.id.roomListView) as RecyclerView?)?.let { laidOutRows(it) }?.firstNotNullOfOrNull { it.findViewById<TextView>(R.id.roomNameView) }
        }
        // A sync request that the gate held before the warning was passed is sent again at once, not after the retry pause.
        assertTrue(System.currentTimeMillis() - start < 8_000)
        (RuntimeEnvironment.getApplication() as VectorApplication).activeSessionHolder.getSafeActiveSession()!!.syncService().stopSync()
    }

    @Test
    fun singleSignOnFromTheSignInScreenComesBackThroughTheBrowsersLinkToTheHomeScreen() {
        val onboarding = startApp() as OnboardingActivity
        onboarding.findViewById<View>(R.id.loginSplashAlreadyHaveAccount)!!.performClick()
        await { onboarding.findViewById<View>(R.id.chooseServerInput) as TextInputLayout? }.editText!!.setText("http://127.0.0.1:${server.port()}/")
        onboarding.findViewById<View>(R.id.chooseServerSubmit)!!.performClick()
        // The first single sign-on button is tapped once the server's options are listed.
        await { (onboarding.findViewById<View>(R.id.ssoButtons) as ViewGroup?)?.children?.firstOrNull() }.performClick()
        // The browser opens the sign-on page, which sends it back to the app's link with a login token.
        val page = Request.Builder().url(shadowOf(onboarding).nextStartedActivity.data.toString()).build()
        // With redirects off, the response stops at the redirect so its Location, the app link,
        // can be handed to SSORedirectRouterActivity as a VIEW intent.
        val back = OkHttpClient.Builder().followRedirects(false).build().newCall(page).execute().use { it.header("Location")!! }
        val router = Robolectric.buildActivity(SSORedirectRouterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(back))).setup().get()
        assertTrue(follow(router, 10_000) is HomeActivity)
        (RuntimeEnvironment.getApplication() as VectorApplication).activeSessionHolder.getSafeActiveSession()!!.syncService().stopSync()
    }

    @Test
    fun afterARestartWithoutNetworkHomeShowsTheRoomsAndTheirLastMessagesFromTheStore() {
        server.createUser("alice", "secret")
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        // The regex takes the room id from createRoom's JSON reply, e.g.
        // {"room_id":"!abc:localhost"} gives !abc:localhost.
        val roomId = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(alice.post("createRoom", """{"name":"Lunch"}"""))!!.groupValues[1]
        alice.post("rooms/$roomId/send/m.room.message", """{"msgtype":"m.text","body":"see you at noon"}""")
        val signedIn = SignedInGraph(server)
        // The session is opened and synced once, so its store holds the room and its last message
        // before the restart.
        val session = signedIn.session.apply { open(); syncService().startSync(true) }
        // The wait ends when the room summary's latest previewable event carries the sent body.
        assertTrue(waitFor { session.getRoom(roomId)?.roomSummary()?.latestPreviewableEvent?.root?.getClearContent()?.get("body") == "see you at noon" })
        // The process ends: its session graph goes, the server can't be reached, and the app starts again.
        session.close()
        // Clearing the holder and releasing the session from SessionManager, a private field read
        // by reflection, makes the next start build the session again.
        signedIn.holder.clearActiveSession()
        (signedIn.matrix.authenticationService.javaClass.getDeclaredField("sessionManager").apply { isAccessible = true }
                .get(signedIn.matrix.authenticationService) as SessionManager).releaseSession(session.sessionId)
        // With the server down, anything home shows must come from the local store.
        server.stop()
        val home = startApp() as HomeActivity
        // The row must show both the room name and the last message text.
        await { (home.findViewById<View>(R.id.roomListView) as RecyclerView?)?.let { laidOutRows(it) }
                ?.firstOrNull { "Lunch" in texts(it) && texts(it).any { text -> "see you at noon" in text } } }.performClick()
        // Tapping the row started RoomDetailActivity, whose intent is built here by hand so its
        // timeline can be checked.
        val room = Robolectric.buildActivity(RoomDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        await { laidOutRows(room.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView).firstOrNull { "see you at noon" in texts(it) } }
    }
}
