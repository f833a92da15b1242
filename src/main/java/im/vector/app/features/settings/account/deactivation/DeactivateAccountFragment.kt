/*
 * Sends the submit tap, with the erase checkbox's state, to the view model and reacts to its
 * one-shot events with a password dialog, an app restart or an error dialog. The dialog's answer,
 * or its dismissal, goes back to the view model, which passes it on to the pending request. The
 * submit button stays disabled while the deactivation state is Loading, so the button cannot start
 * a second request while one is in flight.
 */
package im.vector.app.features.settings.account.deactivation

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.databinding.FragmentDeactivateAccountBinding
import im.vector.app.features.MainActivity
import im.vector.app.features.MainActivityArgs
import im.voyage.app.R

/**
 * Deactivates the account, erasing its data when asked; the server's request for the password is
 * answered from a dialog. Once done, the app starts again signed out.
 */
class DeactivateAccountFragment : Hilt_DeactivateAccountFragment<FragmentDeactivateAccountBinding>() {

    private val viewModel: DeactivateAccountViewModel by fragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentDeactivateAccountBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.deactivate_account_title)
        views.deactivateAccountSubmit.setOnClickListener {
            viewModel.handle(`DeactivateAccountAction$DeactivateAccount`(views.deactivateAccountEraseCheckbox.isChecked))
        }
        viewModel.observeViewEvents { event ->
            when (event) {
                is DeactivateAccountViewEvents.RequestReAuth -> askPassword(event.errCode)
                DeactivateAccountViewEvents.Done ->
                    MainActivity.restartApp(requireActivity(), MainActivityArgs(false, true, false, true, false, true, false))
                is DeactivateAccountViewEvents.Failure -> displayErrorDialog(event.throwable)
            }
        }
    }

    /**
     * A new password field is built for each request, and its text is read only when OK is
     * pressed. The message is set only when errCode is non-null, that is, when the server refused
     * the previous password.
     */
    private fun askPassword(errCode: String?) {
        val input = EditText(requireContext()).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        // Cancel and a dismissal of the dialog both send RE_AUTH_CANCELLED, so the pending request
        // gets an answer either way.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.settings_old_password)
                .setMessage(errCode?.let { getString(R.string.settings_fail_to_update_password_invalid_current_password) })
                .setView(input)
                .setPositiveButton(R.string.ok) { _, _ -> viewModel.handle(`DeactivateAccountAction$PasswordAuthDone`(input.text.toString())) }
                .setNegativeButton(R.string.action_cancel) { _, _ -> viewModel.handle(DeactivateAccountViewModel.RE_AUTH_CANCELLED) }
                .setOnCancelListener { viewModel.handle(DeactivateAccountViewModel.RE_AUTH_CANCELLED) }
                .show()
    }

    /**
     * Runs again on each state change, so the button is enabled again once the request has
     * succeeded or failed.
     */
    override fun invalidate() = withState(viewModel) { state ->
        views.deactivateAccountSubmit.isEnabled = state.deactivation !is Loading
    }
}
