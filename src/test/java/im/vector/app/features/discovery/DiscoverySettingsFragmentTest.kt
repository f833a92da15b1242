/*
 * Checks sharing and unsharing an email address from the discovery settings. The address is added
 * to the account and the identity server is set before the screen opens. The interceptor answers
 * the password stage with alice's password. The helpers wait for the row whose texts are exactly
 * the address and a status, click it, answer the dialog, then click the pending row. After each
 * step the test asks the server to unbind the address directly, and uses the answer to see whether
 * it was bound.
 */
package im.vector.app.features.discovery

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.stubs.StandInServer
import im.voyage.app.R
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.auth.UIABaseAuth
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.auth.UserPasswordAuth
import org.gallarel.android.sdk.api.auth.registration.RegistrationFlowResponse
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** The discovery settings share an address of the account through the identity server, and stop, against the stand-in serving both. */
@RunWith(RobolectricTestRunner::class)
class DiscoverySettingsFragmentTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    private val baseUrl = "http://127.0.0.1:${server.port()}/"

    @After
    fun stop() = server.stop()

    @Test
    fun anAddressOfTheAccountIsSharedOnceItsLinkIsFollowedAndThenNoLonger() {
        val session = SignedInGraph(server).session
        val email = `ThreePid$Email`("alice@example.org")
        runBlocking {
            session.identityService().setNewIdentityServer(baseUrl)
            (session.profileService() as DefaultProfileService).apply { addThreePid(email) }.finalizeAddingThreePid(email, object : UserInteractiveAuthInterceptor {
                // Every stage is answered with alice's password and the session id of the flow
                // response.
                override fun performStage(flowResponse: RegistrationFlowResponse, errCode: String?, promise: Continuation<UIABaseAuth>) =
                        promise.resume(UserPasswordAuth(session = flowResponse.session, password = "secret", user = session.myUserId))
            })
        }
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        activity.pushFragment(DiscoverySettingsFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<DiscoverySettingsFragment>().single().views.genericRecyclerView
        // Waits for the row whose texts are exactly the address followed by the given status
        // string.
        fun row(status: Int) = await { laidOutRows(list).firstOrNull { texts(it) == listOf(email.value, activity.getString(status)) } }
        fun answer(button: Int) {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            // Idling after the click lets the dialog's result reach the screen.
            ShadowLooper.idleMainLooper()
        }
        fun share(from: Int) {
            row(from).performClick()
            answer(DialogInterface.BUTTON_POSITIVE)
            // Clicking the pending row is the step after the link is followed; the row then reads
            // shared.
            row(R.string.settings_discovery_email_pending).performClick()
        }
        val alice = StandInClient(baseUrl, "alice")
        // The unbind request bypasses the app, so the screen is not told of it.
        fun unbind() = alice.post("account/3pid/unbind", """{"medium":"email","address":"${email.value}"}""")

        share(R.string.settings_discovery_tap_to_share)
        row(R.string.settings_discovery_shared)
        // The first unbind succeeds, which shows the share did bind the address.
        assertTrue(unbind().contains("\"success\""))
        // The screen still reads shared after the direct unbind, so sharing starts again from that
        // row.
        share(R.string.settings_discovery_shared)
        row(R.string.settings_discovery_shared).performClick()
        // The neutral button of the shared row's dialog stops sharing.
        answer(DialogInterface.BUTTON_NEUTRAL)
        row(R.string.settings_discovery_not_shared)
        // After the app stops sharing, the server's unbind answer contains "no-support" instead.
        assertTrue(unbind().contains("no-support"))
    }
}
