package im.vector.app.features

import android.content.Intent
import im.vector.app.features.settings.await
import org.robolectric.RuntimeEnvironment
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.onboarding.OnboardingActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.signout.hard.SignedOutActivity
import im.vector.stubs.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher's routing, through the app's graph as the manifest starts it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    private fun launch(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): Intent {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val next = await { shadowOf(controller.get()).nextStartedActivity }
        assertTrue(controller.get().isFinishing)
        return next
    }

    @Test
    fun opensOnboardingWithNobodySignedIn() {
        assertEquals(OnboardingActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun opensHomeWithASessionAndTheSignedOutScreenWhenAsked() {
        server.createUser("alice", "secret")
        SignedInGraph(server)
        assertEquals(HomeActivity::class.java.name, launch().component!!.className)
        val signedOut = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra("EXTRA_ARGS", MainActivityArgs(false, false, false, false, true, false, false))
        assertEquals(SignedOutActivity::class.java.name, launch(signedOut).component!!.className)
    }
}
