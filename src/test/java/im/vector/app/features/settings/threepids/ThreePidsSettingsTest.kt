package im.vector.app.features.settings.threepids

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.airbnb.mvrx.withState
import im.vector.app.features.navigation.DefaultNavigator
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsGeneralFragment
import im.vector.stubs.StandInServer
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The e-mail settings, opened from the general settings, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ThreePidsSettingsTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        throw AssertionError("Timed out")
    }

    private fun View.editText(): EditText? = this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    @Test
    fun anEmailAddressIsAddedWithThePasswordListedAndRemoved() {
        SignedInGraph(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), VectorSettingsActivity::class.java)
                .putExtra(DefaultNavigator.EXTRA_SETTINGS_TARGET, VectorSettingsActivity.EXTRA_DIRECT_ACCESS_GENERAL)
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java, intent).setup().get()
        val general = activity.supportFragmentManager.fragments.single() as VectorSettingsGeneralFragment
        general.findPreference<Preference>("SETTINGS_EMAILS_AND_PHONE_NUMBERS_PREFERENCE_KEY")!!.performClick()
        val viewModel = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ThreePidsSettingsFragment>().firstOrNull() }.viewModel
        fun state() = withState(viewModel) { it }

        viewModel.handle(ThreePidsSettingsAction.AddThreePid(`ThreePid$Email`("alice@example.org")))
        val pending = waitFor { state().pendingThreePids.singleOrNull()?.takeIf { !state().isLoading } }
        viewModel.handle(ThreePidsSettingsAction.ContinueThreePid(pending))
        // The server asks for the password, which the screen asks the user for.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.window!!.decorView.editText()!!.setText("secret")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { state().threePids.takeIf { it.isNotEmpty() && !state().isLoading } }
        assertEquals(listOf("alice@example.org"), state().threePids.map { it.value })
        assertEquals(emptyList<Any>(), state().pendingThreePids)

        viewModel.handle(ThreePidsSettingsAction.DeleteThreePid(state().threePids.single()))
        waitFor { state().threePids.takeIf { it.isEmpty() && !state().isLoading } }
    }
}
