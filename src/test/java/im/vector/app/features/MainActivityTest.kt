package im.vector.app.features

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import im.vector.app.VectorApplication
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.vpn.VpnWarningActivity
import im.voyage.app.R
import androidx.recyclerview.widget.RecyclerView
import org.gallarel.android.sdk.internal.platform.TestAndroidKeyStore
import org.gallarel.android.sdk.internal.session.room.StandInClient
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

    @Test
    fun theUsersRoomShowsRightAfterSigningInThroughTheOnboardingAndPassingTheVpnWarning() {
        server.createUser("alice", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        StandInClient(baseUrl, "alice").createPublicRoom()
        TestAndroidKeyStore.install()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launch()).setup().get()
        onboarding.findViewById<View>(R.id.loginSplashAlreadyHaveAccount)!!.performClick()
        await { onboarding.findViewById<View>(R.id.chooseServerInput) as TextInputLayout? }.editText!!.setText(baseUrl)
        onboarding.findViewById<View>(R.id.chooseServerSubmit)!!.performClick()
        await { onboarding.findViewById<View>(R.id.loginInput) as TextInputLayout? }.editText!!.setText("alice")
        (onboarding.findViewById<View>(R.id.loginPasswordInput) as TextInputLayout).editText!!.setText("secret")
        onboarding.findViewById<View>(R.id.loginSubmit)!!.performClick()
        val home = Robolectric.buildActivity(HomeActivity::class.java, launch(await { shadowOf(onboarding).nextStartedActivity })).setup().get()
        val start = System.currentTimeMillis()
        await {
            // The VPN gate asks after the sign-in (sometimes twice): the user goes on without one.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.filter { it.component?.className == VpnWarningActivity::class.java.name }
                    .forEach { Robolectric.buildActivity(VpnWarningActivity::class.java, it).setup().get().findViewById<View>(R.id.vpnWarningProceed)!!.performClick() }
            (home.findViewById<View>(R.id.roomListView) as RecyclerView?)?.let { laidOutRows(it) }?.firstNotNullOfOrNull { it.findViewById<TextView>(R.id.roomNameView) }
        }
        // A sync request that the gate held before the warning was passed is sent again at once, not after the retry pause.
        assertTrue(System.currentTimeMillis() - start < 8_000)
        (RuntimeEnvironment.getApplication() as VectorApplication).activeSessionHolder.getSafeActiveSession()!!.syncService().stopSync()
    }
}
