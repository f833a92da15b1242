package im.vector.app.features

import android.content.Intent
import im.vector.app.follow
import im.vector.app.startApp
import org.robolectric.RuntimeEnvironment
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.onboarding.OnboardingActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.signout.hard.SignedOutActivity
import im.vector.stubs.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launcher's routing, through the app's graph as the manifest starts it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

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
        val signedOut = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra("EXTRA_ARGS", MainActivityArgs(false, false, false, false, true, false, false))
        assertTrue(follow(Robolectric.buildActivity(MainActivity::class.java, signedOut).setup().get()) is SignedOutActivity)
    }
}
