/*
 * Older sign-in form. The submit button sends a Login action built from the user name and password
 * fields. The forgotten-password button asks the host activity to open the reset flow.
 * updateWithState shows the selected homeserver's address, shows its single sign-on buttons only
 * when it supports them, and turns submit off while loading.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import im.vector.app.databinding.FragmentLoginBinding
import im.vector.app.features.onboarding.OnboardingAction
import im.vector.app.features.onboarding.OnboardingViewState
import im.voyage.app.R

/** The older sign-in screen: a user name and password, or single sign-on. */
class FtueAuthLoginFragment : Hilt_FtueAuthLoginFragment<FragmentLoginBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.loginSubmit.setOnClickListener {
            // Only the user name is trimmed. The password goes as typed, so any leading or
            // trailing spaces stay part of it.
            viewModel.handle(OnboardingAction.AuthenticateAction.Login(
                    username = views.loginField.text.toString().trim(),
                    password = views.passwordField.text.toString(),
                    initialDeviceName = getString(R.string.login_default_session_public_name),
            ))
        }
        // If the host activity is not an FtueAuthNavigation, the cast gives null and the click
        // does nothing.
        views.forgetPasswordButton.setOnClickListener { (activity as? FtueAuthNavigation)?.openResetPassword() }
    }

    override fun updateWithState(state: OnboardingViewState) {
        views.loginTitle.text = state.selectedHomeserver.userFacingUrl
        views.loginSocialLoginContainer.isVisible = state.selectedHomeserver.supportsSso
        views.loginSocialLoginButtons.render(state.selectedHomeserver)
        // Submit is disabled while isLoading, so a second Login cannot be sent while one is in
        // progress.
        views.loginSubmit.isEnabled = !state.isLoading
    }
}
