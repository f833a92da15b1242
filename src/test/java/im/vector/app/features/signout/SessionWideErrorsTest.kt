/*
 * Runs the app against a server the test controls, with alice signed in and syncing, and triggers
 * each session-wide error from the server side. endSessions starts the app at the home screen,
 * asks the server to end alice's sessions, softly or for good, and follows the app to whichever
 * activity it moves to. The soft case fills in the password form and expects the same session back
 * at home and syncing. The hard case expects the signed-out screen and no stored sessions. The
 * consent case joins a room through a link and expects the consent page in the web view.
 */
package im.vector.app.features.signout

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.MainActivity
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.matrixto.MatrixToBottomSheet
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.waitFor
import im.vector.app.features.signout.hard.SignedOutActivity
import im.vector.app.features.signout.soft.SoftLogoutActivity
import im.vector.app.features.webview.VectorWebViewActivity
import im.vector.app.follow
import im.vector.app.startApp
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.sync.SyncState
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The server's session-wide errors as the user meets them on the home screen: an expired session signs in again
 * with its password, a session ended for good shows the signed-out screen, and a join without consent opens the
 * server's terms in the web view.
 */
@RunWith(RobolectricTestRunner::class)
class SessionWideErrorsTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    private val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
    /**
     * The session is opened and syncing before each test; stop stops sync before the server.
     */
    private val signedIn = SignedInGraph(server).apply { session.open(); session.syncService().startSync(true) }

    @After
    fun stop() {
        signedIn.session.syncService().stopSync()
        server.stop()
    }

    /** The screen the app comes to from the home screen once the server ends alice's sessions. */
    private fun endSessions(softLogout: Boolean): Activity {
        val home = startApp()
        // The app is started first, so the server ends the sessions while the home screen is
        // showing.
        server.expireSessions(alice.userId, softLogout)
        // Follows the app from the home screen to the next activity, with an explicit patience of
        // 10_000.
        return follow(home, patience = 10_000)
    }

    @Test
    fun anExpiredSessionSignsInAgainWithItsPassword() {
        val screen = endSessions(softLogout = true) as SoftLogoutActivity
        val list = screen.findViewById<View>(R.id.genericRecyclerView) as RecyclerView
        // Waits for the password field to be laid out in the list, then types alice's password.
        await { laidOutRows(list).firstNotNullOfOrNull { it.findViewById<EditText>(R.id.itemLoginPasswordFormPasswordField) } }.setText("secret")
        // Waits until a laid-out submit button is enabled before tapping it.
        await { laidOutRows(list).firstNotNullOfOrNull { it.findViewById<View>(R.id.itemLoginPasswordFormSubmit)?.takeIf(View::isEnabled) } }.performClick()

        assertTrue(follow(screen, patience = 10_000) is HomeActivity)
        // The holder's active session must be the very same object as before, so signing in again
        // keeps the existing session instead of building a new one.
        assertSame(signedIn.session, signedIn.holder.getSafeActiveSession())
        assertTrue(waitFor { signedIn.session.syncService().getSyncState() is SyncState.Running })
    }

    @Test
    fun aSessionEndedForGoodShowsTheSignedOutScreen() {
        assertTrue(endSessions(softLogout = false) is SignedOutActivity)
        // After the hard case, no authenticated sessions remain stored.
        assertFalse(signedIn.matrix.authenticationService.hasAuthenticatedSessions())
    }

    @Test
    fun joiningWithoutConsentOpensTheServersTermsInTheWebView() {
        // Bob owns the public room, so alice has to join it, and that join is where consent is
        // required.
        server.createUser("bob", "secret")
        val roomId = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"")
                .find(StandInClient(alice.baseUrl, "bob").post("createRoom", """{"preset":"public_chat","name":"Garden"}"""))!!.groupValues[1]
        server.requireConsent(alice.userId)
        // A matrix.to link sent to MainActivity brings the home screen up with the room's card.
        val link = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(Uri.parse("https://matrix.to/#/$roomId"))
        val home = startApp(link) as HomeActivity
        val card = await { home.supportFragmentManager.findFragmentByTag("MatrixToBottomSheet") as MatrixToBottomSheet? }
        // The main button is tapped only once the card shows the name Garden, so the room preview
        // has loaded.
        await { card.views.matrixToCardMainButton.button.takeIf { card.views.matrixToCardNameText.text.toString() == "Garden" } }.performClick()

        // Waits for the consent dialog and accepts it.
        await { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val web = follow(home) as VectorWebViewActivity
        // The web view must load the consent page on alice's server, with her user ID
        // percent-encoded in the u parameter.
        assertEquals("${alice.baseUrl}_matrix/consent?u=%40alice%3Alocalhost", shadowOf(web.findViewById<View>(R.id.simpleWebview) as WebView).lastLoadedUrl)
    }
}
