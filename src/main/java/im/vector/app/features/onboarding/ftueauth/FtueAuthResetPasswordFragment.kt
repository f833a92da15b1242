/*
 * Older password reset form. Submit clears the field's error and sends the trimmed address as a
 * ResetPassword action. A failure's localizedMessage is shown on the address field's layout.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginResetPasswordBinding
import im.vector.app.features.onboarding.OnboardingAction

/** The older password reset form: the address that the link goes to. */
class FtueAuthResetPasswordFragment : Hilt_FtueAuthResetPasswordFragment<FragmentLoginResetPasswordBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginResetPasswordBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.resetPasswordSubmit.setOnClickListener {
            // The error belongs to resetPasswordEmailTil, the layout around the field, while the
            // text is read from resetPasswordEmail itself.
            views.resetPasswordEmailTil.error = null
            viewModel.handle(OnboardingAction.ResetPassword(views.resetPasswordEmail.text.toString().trim()))
        }
    }

    override fun onError(throwable: Throwable) {
        // A null localizedMessage clears the error instead of showing one.
        views.resetPasswordEmailTil.error = throwable.localizedMessage
    }
}
