/*
 * Tests e-mail and phone entries of the settings against StandInServer. This file's own waitFor
 * returns the first non-null value of its block, idling the main looper and sleeping between tries
 * until a ten-second deadline. The first test uses view model actions from the general settings:
 * add, continue, answer the password dialog, see the address listed, then delete it. The second
 * taps rows and answers each dialog through answerDialog, including the phone code from
 * server.sentCode. The third cancels the password dialog and expects the waiting view to hide and
 * the pending row to stay.
 */
package im.vector.app.features.settings.threepids

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.withState
import im.vector.app.features.navigation.DefaultNavigator
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsGeneralFragment
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.stubs.StandInServer
import im.voyage.app.R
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
    /**
     * Port 0 lets the server choose a free port.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    /**
     * Returns the value itself, so callers get the dialog, row or state they waited for.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        // The deadline is ten seconds from the first call, in milliseconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            value()?.let { return it }
            // Each try lets main-thread callbacks run, then sleeps 20 ms so background work can
            // advance.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // A timeout fails the test as an assertion error.
        throw AssertionError("Timed out")
    }

    /**
     * Depth-first search for the first EditText under the view.
     */
    private fun View.editText(): EditText? = this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }

    @Test
    fun anEmailAddressIsAddedWithThePasswordListedAndRemoved() {
        SignedInGraph(server)
        // The extra makes the settings activity open the general settings as its only fragment.
        val intent = Intent(RuntimeEnvironment.getApplication(), VectorSettingsActivity::class.java)
                .putExtra(DefaultNavigator.EXTRA_SETTINGS_TARGET, VectorSettingsActivity.EXTRA_DIRECT_ACCESS_GENERAL)
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java, intent).setup().get()
        val general = activity.supportFragmentManager.fragments.single() as VectorSettingsGeneralFragment
        general.findPreference<Preference>("SETTINGS_EMAILS_AND_PHONE_NUMBERS_PREFERENCE_KEY")!!.performClick()
        // The fragment appears only after the click's transaction runs, hence the wait.
        val viewModel = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ThreePidsSettingsFragment>().firstOrNull() }.viewModel
        fun state() = withState(viewModel) { it }

        viewModel.handle(ThreePidsSettingsAction.AddThreePid(`ThreePid$Email`("alice@example.org")))
        // Waits for exactly one pending entry and for loading to end.
        val pending = waitFor { state().pendingThreePids.singleOrNull()?.takeIf { !state().isLoading } }
        viewModel.handle(ThreePidsSettingsAction.ContinueThreePid(pending))
        // The server asks for the password, which the screen asks the user for.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.window!!.decorView.editText()!!.setText("secret")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Done once the address is listed and nothing is loading.
        waitFor { state().threePids.takeIf { it.isNotEmpty() && !state().isLoading } }
        assertEquals(listOf("alice@example.org"), state().threePids.map { it.value })
        assertEquals(emptyList<Any>(), state().pendingThreePids)

        viewModel.handle(ThreePidsSettingsAction.DeleteThreePid(state().threePids.single()))
        // Times out unless the deletion empties the list.
        waitFor { state().threePids.takeIf { it.isEmpty() && !state().isLoading } }
    }

    /** Answers the next dialog that shows with [text] in its field, if it has one, and its OK. */
    private fun answerDialog(text: String?) {
        // Only a showing dialog is taken, so a dismissed one that is still the latest is not
        // answered twice.
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // A null text is for dialogs without a field, which only need their OK.
        text?.let { dialog.window!!.decorView.editText()!!.setText(it) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the click's work start before the next step.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Waits until some laid-out row has a text containing the given text.
     */
    private fun row(list: RecyclerView, text: String) = waitFor { laidOutRows(list).firstOrNull { row -> texts(row).any { it.contains(text) } } }

    @Test
    fun aPhoneNumberAndAnEmailAddressAreAddedThroughTheirRows() {
        SignedInGraph(server)
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        activity.pushFragment(ThreePidsSettingsFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ThreePidsSettingsFragment>().single()
        val list = fragment.views.genericRecyclerView

        row(list, activity.getString(R.string.settings_add_phone_number)).performClick()
        // The number typed into the add-phone dialog.
        answerDialog("+15550100")
        row(list, activity.getString(R.string.settings_msisdn_pending)).performClick()
        // The code dialog gets server.sentCode for the number without its plus sign; the password
        // dialog follows.
        answerDialog(server.sentCode("15550100"))
        answerDialog("secret")
        // Done when a row reads exactly the number and the tap-to-remove hint.
        waitFor { laidOutRows(list).map { texts(it) }.firstOrNull { it == listOf("+15550100", activity.getString(R.string.settings_three_pid_tap_to_remove)) } }

        row(list, activity.getString(R.string.settings_add_email_address)).performClick()
        answerDialog("alice@example.org")
        row(list, activity.getString(R.string.settings_email_pending)).performClick()
        // The e-mail confirmation dialog has no field; only OK is pressed.
        answerDialog(null)
        answerDialog("secret")
        waitFor { laidOutRows(list).map { texts(it) }.firstOrNull { it == listOf("alice@example.org", activity.getString(R.string.settings_three_pid_tap_to_remove)) } }
        // After both additions, no row text still contains "sent".
        assertEquals(emptyList<String>(), laidOutRows(list).flatMap { texts(it) }.filter { it.contains("sent") })
    }

    @Test
    fun backingOutOfThePasswordDialogEndsTheWait() {
        SignedInGraph(server)
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        activity.pushFragment(ThreePidsSettingsFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ThreePidsSettingsFragment>().single()
        val list = fragment.views.genericRecyclerView

        row(list, activity.getString(R.string.settings_add_email_address)).performClick()
        answerDialog("alice@example.org")
        row(list, activity.getString(R.string.settings_email_pending)).performClick()
        answerDialog(null)
        // The password dialog is the showing one with a field; it is cancelled instead of
        // answered.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.window!!.decorView.editText() != null } }.cancel()
        // The waiting view must stop being visible once the dialog is cancelled.
        waitFor { fragment.views.waitingView.root.takeIf { it.visibility != View.VISIBLE } }
        // The pending row is still there to try again.
        row(list, activity.getString(R.string.settings_email_pending))
    }
}
