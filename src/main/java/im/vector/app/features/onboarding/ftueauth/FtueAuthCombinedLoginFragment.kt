/*
 * Sends the typed user name and password to the shared view model as a Login action, and redraws
 * from state: the server name, which of the password form and the SSO buttons the homeserver
 * allows, and whether submit is enabled. Failures come back through onError, where
 * LoginErrorParser decides whether they belong under a field or in the base dialog.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import im.vector.app.features.home.InitSyncStepFormatter
import im.vector.app.databinding.FragmentFtueCombinedLoginBinding
import im.vector.app.features.onboarding.OnboardingAction
import im.vector.app.features.onboarding.OnboardingViewState
import javax.inject.Inject

/**
 * Signs in with a user name and password, or through single sign-on; the refused password or
 * user name shows under its field.
 */
class FtueAuthCombinedLoginFragment : Hilt_FtueAuthCombinedLoginFragment<FragmentFtueCombinedLoginBinding>() {

    @Inject lateinit var loginFieldsValidation: InitSyncStepFormatter
    @Inject lateinit var loginErrorParser: LoginErrorParser

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueCombinedLoginBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.loginSubmit.setOnClickListener { submit() }
        // Both links do nothing when the activity does not implement FtueAuthNavigation.
        views.loginForgotPassword.setOnClickListener { (activity as? FtueAuthNavigation)?.openResetPassword() }
        views.editServerButton.setOnClickListener { (activity as? FtueAuthNavigation)?.openServerSelection() }
    }

    private fun submit() {
        // Old field errors are cleared before each attempt, so only the new failure shows.
        views.loginInput.error = null
        views.loginPasswordInput.error = null
        // The user name is trimmed but the password is not, so " @user:example.org " still counts
        // as a full user ID in the view model.
        viewModel.handle(OnboardingAction.AuthenticateAction.Login(
                username = views.loginInput.editText!!.text.toString().trim(),
                password = views.loginPasswordInput.editText!!.text.toString(),
                initialDeviceName = getString(im.voyage.app.R.string.login_default_session_public_name),
        ))
    }

    override fun onError(throwable: Throwable) {
        val result = loginErrorParser.parse(throwable)
        views.loginInput.error = result.usernameOrIdError
        views.loginPasswordInput.error = result.passwordError
        // Both fields are set even when the value is null, which clears them. Only an error that
        // neither field takes falls back to the dialog.
        if (result.usernameOrIdError == null && result.passwordError == null) super.onError(throwable)
    }

    override fun updateWithState(state: OnboardingViewState) {
        views.selectedServerName.text = state.selectedHomeserver.userFacingUrl
        views.loginEntryGroup.isVisible = state.selectedHomeserver.supportsPassword
        views.ssoGroup.isVisible = state.selectedHomeserver.supportsSso
        views.ssoButtons.render(state.selectedHomeserver)
        // Submit stays off while a request runs, so it cannot be sent twice.
        views.loginSubmit.isEnabled = !state.isLoading
    }
}
