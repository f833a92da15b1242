/*
 * Renders the account's e-mail addresses and phone numbers from the view model's state and turns
 * each tap into a dialog whose answer becomes a ThreePidsSettingsAction. The controller builds an
 * e-mail section, then a phone section. Each section holds a title, the confirmed entries, the
 * pending ones and an add row. The view model answers through view events: a password request
 * opens a password dialog, and a failure opens an error dialog.
 */
package im.vector.app.features.settings.threepids

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.settings.SettingsTextItem
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Msisdn`

/**
 * The e-mail addresses and phone numbers of the account: each one (a tap removes it), those being
 * added (a tap goes on once the link is followed, or takes the code sent), and rows to add one.
 */
class ThreePidsSettingsFragment : VectorBaseFragment<FragmentGenericRecyclerBinding>() {

    val viewModel: ThreePidsSettingsViewModel by fragmentViewModel()

    private val controller = object : EpoxyController() {
        // Both sections filter the same two state lists by type, so an entry appears under e-mail
        // only if it is a ThreePid$Email and under phone only if it is a ThreePid$Msisdn.
        override fun buildModels() = withState(viewModel) { state ->
            section("email", R.string.settings_emails, state) { it is `ThreePid$Email` }
            SettingsTextItem(getString(R.string.settings_add_email_address), null) { askThreePid(email = true) }.id("add_email").addTo(this)
            section("msisdn", R.string.settings_phone_numbers, state) { it is `ThreePid$Msisdn` }
            SettingsTextItem(getString(R.string.settings_add_phone_number), null) { askThreePid(email = false) }.id("add_msisdn").addTo(this)
        }

        // Model ids join the section id and the value, with a pending marker for entries being
        // added. A value that is both confirmed and pending still gets two ids, e.g.
        // msisdn/15550100 and msisdn/pending/15550100.
        private fun section(id: String, title: Int, state: ThreePidsSettingsViewState, medium: (ThreePid) -> Boolean) {
            SettingsTextItem(getString(title)).id(id).addTo(this)
            state.threePids.filter(medium).forEach { threePid ->
                SettingsTextItem(threePid.display(), getString(R.string.settings_three_pid_tap_to_remove)) { confirmDelete(threePid) }
                        .id("$id/${threePid.value}").addTo(this)
            }
            // Pending rows get a subtitle by medium, and a tap on one opens the dialog to continue
            // or cancel the addition.
            state.pendingThreePids.filter(medium).forEach { threePid ->
                val pending = getString(if (threePid is `ThreePid$Email`) R.string.settings_email_pending else R.string.settings_msisdn_pending)
                SettingsTextItem(threePid.display(), pending) { continuePending(threePid) }.id("$id/pending/${threePid.value}").addTo(this)
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.settings_emails_and_phone_numbers_title)
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
        viewModel.observeViewEvents { event ->
            when (event) {
                // The view model asks for the password while finishing an addition. The dialog's
                // answer goes back as PasswordAuthDone or ReAuthCancelled.
                ThreePidsSettingsViewEvents.RequestReAuth -> askPassword()
                is ThreePidsSettingsViewEvents.Failure -> displayErrorDialog(event.throwable)
            }
        }
    }

    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * The spinner follows isLoading, which the view model holds true from the start of each
     * request until the lists are read again.
     */
    override fun invalidate() = withState(viewModel) { state ->
        views.waitingView.root.isVisible = state.isLoading
        controller.requestModelBuild()
    }

    /**
     * A phone number stored without a leading plus gets one, so 15550100 shows as +15550100.
     * E-mails and numbers already starting with + show as stored. Actions keep the stored value.
     */
    private fun ThreePid.display() = if (this is `ThreePid$Msisdn` && !value.startsWith("+")) "+$value" else value

    private fun input(inputType: Int, hint: Int) = EditText(requireContext()).apply {
        this.inputType = inputType
        setHint(hint)
    }

    private fun askThreePid(email: Boolean) {
        val input = if (email) input(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, R.string.login_email_hint)
        else input(InputType.TYPE_CLASS_PHONE, R.string.settings_phone_number_hint)
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(if (email) R.string.settings_add_email_address else R.string.settings_add_phone_number)
                .setView(input)
                .setPositiveButton(R.string.ok) { _, _ ->
                    val value = input.text.toString().trim()
                    // Input that is empty after trimming closes the dialog without an action. Any
                    // other input is sent with no further check here.
                    if (value.isNotEmpty()) {
                        viewModel.handle(ThreePidsSettingsAction.AddThreePid(if (email) `ThreePid$Email`(value) else `ThreePid$Msisdn`(value)))
                    }
                }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    /**
     * Cancelling the addition is the neutral button for both media. An e-mail continues once its
     * link was followed, while a phone number takes the received code in a number field.
     */
    private fun continuePending(threePid: ThreePid) {
        val builder = MaterialAlertDialogBuilder(requireContext()).setTitle(threePid.display())
                .setNeutralButton(R.string.settings_three_pid_cancel_adding) { _, _ -> viewModel.handle(ThreePidsSettingsAction.CancelThreePid(threePid)) }
        if (threePid is `ThreePid$Email`) {
            builder.setPositiveButton(R.string.settings_email_continue) { _, _ -> viewModel.handle(ThreePidsSettingsAction.ContinueThreePid(threePid)) }
        } else {
            val code = input(InputType.TYPE_CLASS_NUMBER, R.string.settings_msisdn_code_hint)
            // The code is sent trimmed, and the view model submits it and then finishes adding the
            // number within one request.
            builder.setView(code).setPositiveButton(R.string.ok) { _, _ -> viewModel.handle(ThreePidsSettingsAction.SubmitCode(threePid, code.text.toString().trim())) }
        }
        builder.setNegativeButton(R.string.action_cancel, null).show()
    }

    private fun confirmDelete(threePid: ThreePid) {
        MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.settings_remove_three_pid_confirmation, threePid.display()))
                .setPositiveButton(R.string.settings_remove) { _, _ -> viewModel.handle(ThreePidsSettingsAction.DeleteThreePid(threePid)) }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    private fun askPassword() {
        val password = input(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, R.string.settings_three_pid_password)
        // OK sends the password untrimmed. The Cancel button dismisses rather than cancels the
        // dialog, and back or an outside tap cancels it, so each way out sends ReAuthCancelled
        // exactly once.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.settings_three_pid_password)
                .setView(password)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.handle(ThreePidsSettingsAction.PasswordAuthDone(password.text.toString())) }
                .setNegativeButton(R.string.action_cancel) { _, _ -> viewModel.handle(ThreePidsSettingsAction.ReAuthCancelled) }
                .setOnCancelListener { viewModel.handle(ThreePidsSettingsAction.ReAuthCancelled) }
                .show()
    }
}
