/*
 * Takes the new password and the sign-out-everywhere choice and sends both in one
 * ResetPasswordMailConfirmed action. Failures are shown under the password field. The sign-out
 * option is visible only when the reset state says the server supports signing out all devices.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import im.vector.app.databinding.FragmentFtueResetPasswordInputBinding
import im.vector.app.features.onboarding.OnboardingAction
import im.vector.app.features.onboarding.OnboardingViewState

/** Sets the new password once the mailed link was followed. */
class FtueAuthResetPasswordEntryFragment : Hilt_FtueAuthResetPasswordEntryFragment<FragmentFtueResetPasswordInputBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueResetPasswordInputBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.newPasswordSubmit.setOnClickListener {
            // Drops the old error before each attempt, so only the newest failure can show.
            views.newPasswordInput.error = null
            viewModel.handle(OnboardingAction.ResetPasswordMailConfirmed(
                    newPassword = views.newPasswordInput.editText!!.text.toString(),
                    signOutAllDevices = views.entrySignOutAll.isChecked,
            ))
        }
    }

    override fun onError(throwable: Throwable) {
        // A throwable with no localizedMessage sets null, which leaves the field showing no error
        // at all.
        views.newPasswordInput.error = throwable.localizedMessage
    }

    override fun updateWithState(state: OnboardingViewState) {
        views.signedOutAllGroup.isVisible = state.resetState.supportsLogoutAllDevices
    }
}
