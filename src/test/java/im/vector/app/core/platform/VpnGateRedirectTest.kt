/*
 * Shares one VpnGateState across the activities started in a test and checks the redirect to
 * VpnWarningActivity. An activity started while the gate is closed starts the warning. One started
 * while the gate is open starts nothing, until the gate later closes. An activity implementing
 * VpnGateExemptActivity starts nothing even while the gate is closed.
 */
package im.vector.app.core.platform

import android.os.Looper
import im.vector.app.core.vpn.VpnGateExemptActivity
import im.vector.app.core.vpn.VpnGateState
import im.vector.app.features.vpn.VpnWarningActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class ExemptFrameActivity : FrameActivity(), VpnGateExemptActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VpnGateRedirectTest {

    private val state = VpnGateState()

    /**
     * vpnGateState is set on the built but not yet created activity, so the shared state is in
     * place before setup runs its lifecycle callbacks.
     */
    private fun <A : FrameActivity> start(type: Class<A>): A {
        val controller = Robolectric.buildActivity(type)
        controller.get().vpnGateState = state
        return controller.setup().get()
    }

    @Test
    fun aScreenOpensTheWarningWhenTheGateIsOrBecomesClosed() {
        state.setClosed(true)
        // Idles the main looper so anything the state change posts there has run before the
        // activity starts.
        shadowOf(Looper.getMainLooper()).idle()
        val closedAtStart = start(FrameActivity::class.java)
        assertEquals(VpnWarningActivity::class.java.name, shadowOf(closedAtStart).nextStartedActivity.component?.className)

        state.setClosed(false)
        shadowOf(Looper.getMainLooper()).idle()
        val openAtStart = start(FrameActivity::class.java)
        // nextStartedActivity consumes the intent it returns, so null here means nothing was
        // started while the gate was open.
        assertNull(shadowOf(openAtStart).nextStartedActivity)
        state.setClosed(true)
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the gate after start must also redirect an activity that is already running.
        assertEquals(VpnWarningActivity::class.java.name, shadowOf(openAtStart).nextStartedActivity.component?.className)
    }

    @Test
    fun anExemptScreenStaysWhileTheGateIsClosed() {
        state.setClosed(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(start(ExemptFrameActivity::class.java)).nextStartedActivity)
    }
}
