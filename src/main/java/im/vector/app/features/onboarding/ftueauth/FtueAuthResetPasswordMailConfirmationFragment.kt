/*
 * Puts the address kept in the reset state into the notice, so the user can see which inbox to
 * check. It sets no listeners.
 */
package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginResetPasswordMailConfirmationBinding
import im.vector.app.features.onboarding.OnboardingViewState

/** Asks to open the link of the e-mail that the password reset sent. */
class FtueAuthResetPasswordMailConfirmationFragment : Hilt_FtueAuthResetPasswordMailConfirmationFragment<FragmentLoginResetPasswordMailConfirmationBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginResetPasswordMailConfirmationBinding.inflate(inflater, container)

    override fun updateWithState(state: OnboardingViewState) {
        // The whole notice text becomes the address alone, with no surrounding wording.
        views.resetPasswordMailConfirmationNotice.text = state.resetState.email
    }
}
