package im.vector.app.features.workers.signout

import android.content.Intent
import im.vector.app.features.MainActivity
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The drawer's sign-out while the keys are not backed up: the sheet's button ends the session. */
@RunWith(RobolectricTestRunner::class)
class SignOutBottomSheetDialogFragmentTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun signingOutFromTheSheetEndsTheSession() {
        server.createUser("alice", "secret")
        val signedIn = SignedInGraph(server)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        SignOutUiWorker(home).perform(false)
        ShadowLooper.idleMainLooper()
        val sheet = home.supportFragmentManager.findFragmentByTag("SignOutBottomSheetDialogFragment") as SignOutBottomSheetDialogFragment
        sheet.views.bottomSheetSignoutSignout.performClick()

        val restart = generateSequence { shadowOf(home).nextStartedActivity }
                .first { it.component?.className == MainActivity::class.java.name }
        Robolectric.buildActivity(MainActivity::class.java, Intent(restart)).setup()
        assertTrue(waitFor { signedIn.holder.getSafeActiveSession() == null })
        assertFalse(signedIn.matrix.authenticationService.hasAuthenticatedSessions())
    }
}
