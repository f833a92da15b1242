/*
 * Checks account deactivation two ways: through DeactivateAccountViewModel built by hand from
 * SignedInGraph's session and PendingAuthHandler, and through the screens of
 * VectorSettingsActivity. The view model test sends DeactivateAccount, answers the RequestReAuth
 * event with PasswordAuthDone, and expects Done, a Success state and a failed sign-in afterwards.
 * The screen tests find the password AlertDialog through ShadowDialog and check three things: a
 * refusal shown in a fresh dialog, the move to SignedOutActivity, and a re-enabled submit after
 * cancelling. Events reach the events list through a collector on collectorScope, and tearDown
 * cancels that scope.
 */
package im.vector.app.features.settings.account.deactivation

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.airbnb.mvrx.Success
import androidx.preference.PreferenceFragmentCompat
import im.vector.app.features.auth.PendingAuthHandler
import im.vector.app.features.signout.hard.SignedOutActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.await
import im.vector.app.features.settings.waitFor
import im.vector.app.follow
import im.vector.app.startApp
import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import im.voyage.app.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The account's deactivation, built as the settings graph builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DeactivateAccountViewModelTest {
    /**
     * Port 0 lets the server take any free port; the account is created with the password the
     * tests later type into the dialogs.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    /**
     * Filled in arrival order; awaitEvent removes from the front, so each event is consumed
     * exactly once.
     */
    private val events = mutableListOf<DeactivateAccountViewEvents>()
    /**
     * Unconfined runs the collector on whichever thread emits, so events reach the list without
     * any dispatcher loop being pumped.
     */
    private val collectorScope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        collectorScope.cancel()
        // Removes the handler that deactivatingFromTheSettingsGoesOnToTheSignedOutScreen installs,
        // so it does not outlive that test on the shared thread.
        Thread.currentThread().uncaughtExceptionHandler = null
        server.stop()
    }

    /**
     * removeFirstOrNull yields null while nothing has arrived, so await's block has no value until
     * an event is there.
     */
    private fun awaitEvent(): DeactivateAccountViewEvents = await { events.removeFirstOrNull() }

    @Test
    fun theServerAsksForThePasswordAndTheAccountIsDeactivatedWithIt() {
        val signedIn = SignedInGraph(server)
        val viewModel = DeactivateAccountViewModel(DeactivateAccountViewState(), signedIn.session, PendingAuthHandler(signedIn.matrix, signedIn.holder))
        // Subscribed before any action is handled, so the events those actions cause land in the
        // list.
        viewModel.viewEvents.stream().onEach { events += it }.launchIn(collectorScope)

        // This first attempt carries no password; the server's demand for one comes back as
        // RequestReAuth with a null argument.
        viewModel.handle(`DeactivateAccountAction$DeactivateAccount`(false))
        assertEquals(DeactivateAccountViewEvents.RequestReAuth(null), awaitEvent())
        // Answers the pending authentication with the account's real password.
        viewModel.handle(`DeactivateAccountAction$PasswordAuthDone`("secret"))
        assertEquals(DeactivateAccountViewEvents.Done, awaitEvent())
        // The state is set on the view model's own dispatcher, so it may settle after the event.
        assertEquals(Success(Unit), viewModel.await { it.deactivation is Success }.deactivation)
        // runCatching turns the thrown sign-in error into a failure result, so a deactivated
        // account must make signIn throw.
        assertTrue(runCatching { signedIn.signIn() }.isFailure)
    }

    @Test
    fun aWrongPasswordBringsThePasswordDialogBackWithTheRefusal() {
        // The result is discarded; it only has to be constructed before the activity is built.
        SignedInGraph(server)
        val activity = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        activity.pushFragment(DeactivateAccountFragment::class.java, null)
        // Runs the fragment transaction so the submit button exists before findViewById.
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.deactivateAccountSubmit)!!.performClick()
        // Skips the dialog passed as after, so the second call returns only a dialog reopened
        // after the refusal, not the first one still being latest.
        fun passwordDialog(after: AlertDialog?) = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== after && it.isShowing } }
        // Null when the message view is missing or not visible; the first dialog has no message.
        fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        val first = passwordDialog(null)
        assertEquals(null, first.message())
        // Depth-first search that returns the first EditText under the view.
        fun View.editText(): EditText? = this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).editText() } }
        first.window!!.decorView.editText()!!.setText("wrong")
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The refusal appears as the message of the reopened dialog.
        assertEquals(activity.getString(R.string.settings_fail_to_update_password_invalid_current_password), passwordDialog(first).message())
    }

    /** Settings from home's drawer, then "Deactivate account", as a signed-in user reaches it from the app's start. */
    private fun openDeactivationFromStart(): VectorSettingsActivity {
        SignedInGraph(server)
        val home = startApp()
        // Opens settings from the header of home's drawer.
        home.findViewById<View>(R.id.homeDrawerHeaderSettingsView)!!.performClick()
        // The cast fails the test if the activity the click leads to is not the settings one.
        val settings = follow(home) as VectorSettingsActivity
        // Waits until the settings activity holds exactly one fragment and it is a preference
        // list.
        val root = await { settings.supportFragmentManager.fragments.singleOrNull() as? PreferenceFragmentCompat }.preferenceScreen
        (0 until root.preferenceCount).map(root::getPreference).single { it.title == settings.getString(R.string.deactivate_account_title) }.performClick()
        return settings
    }

    @Test
    fun deactivatingFromTheSettingsGoesOnToTheSignedOutScreen() {
        val settings = openDeactivationFromStart()
        // await is needed because the deactivation screen appears only after the preference click
        // is processed.
        await { settings.findViewById<View>(R.id.deactivateAccountSubmit) }.performClick()
        val dialog = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // single() fails if the dialog has no EditText or more than one.
        dialog.window!!.decorView.getFocusables(View.FOCUS_DOWN).filterIsInstance<EditText>().single().setText("secret")
        val uncaught = mutableListOf<Throwable>()
        // Exceptions thrown while leaving for the signed-out screen go to this list instead of
        // stopping the test, and the assertion below reports them.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // A larger patience than usual, since the deactivation has to complete on the server
        // before the next screen starts.
        assertTrue(follow(settings, patience = 10_000) is SignedOutActivity)
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun cancellingThePasswordDialogEndsTheLoadingSoTheUserCanTryAgain() {
        val settings = openDeactivationFromStart()
        val submit = await { settings.findViewById<View>(R.id.deactivateAccountSubmit) }
        submit.performClick()
        // Accepts only a showing dialog with a text field, so any other dialog is not taken for
        // the password prompt.
        fun passwordDialog() = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.window!!.decorView.getFocusables(View.FOCUS_DOWN).any { v -> v is EditText } } }
        val first = passwordDialog()
        // The negative button cancels the reauthentication.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The button must become enabled again before it can be pressed a second time.
        assertTrue(waitFor { submit.isEnabled })
        submit.performClick()
        // A different dialog instance shows that the flow started over.
        assertTrue(passwordDialog() !== first)
    }
}
