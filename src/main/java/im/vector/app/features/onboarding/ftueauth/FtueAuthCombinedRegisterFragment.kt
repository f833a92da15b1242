/*
 * Sends the typed user name and password as a Register action, which the view model runs as the
 * first registration stage. It redraws the server name, the SSO buttons and the submit button from
 * state. Unlike the sign-in screen, it shows the password form whatever login types the homeserver
 * lists.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.FragmentFtueCombinedRegisterBinding
import im.vector.app.features.onboarding.OnboardingAction
import im.vector.app.features.onboarding.OnboardingViewState

/** Creates an account with a user name and password, or through single sign-on. */
class FtueAuthCombinedRegisterFragment : Hilt_FtueAuthCombinedRegisterFragment<FragmentFtueCombinedRegisterBinding>() {

    /**
     * Built by hand over the fragment's resources rather than injected. Being lazy, it reads
     * resources only at the first error, when the fragment is attached.
     */
    private val loginErrorParser by lazy { StringProvider(resources).let { LoginErrorParser(DefaultErrorFormatter(it), it) } }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueCombinedRegisterBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.createAccountSubmit.setOnClickListener {
            // Old errors are cleared first; the user name is trimmed, and the password is sent as
            // typed.
            views.createAccountInput.error = null
            views.createAccountPasswordInput.error = null
            viewModel.handle(OnboardingAction.AuthenticateAction.Register(
                    username = views.createAccountInput.editText!!.text.toString().trim(),
                    password = views.createAccountPasswordInput.editText!!.text.toString(),
                    initialDeviceName = getString(im.voyage.app.R.string.login_default_session_public_name),
            ))
        }
        views.editServerButton.setOnClickListener { (activity as? FtueAuthNavigation)?.openServerSelection() }
    }

    override fun onError(throwable: Throwable) {
        val result = loginErrorParser.parse(throwable)
        views.createAccountInput.error = result.usernameOrIdError
        views.createAccountPasswordInput.error = result.passwordError
        // A failure that maps to neither field goes to the base error dialog.
        if (result.usernameOrIdError == null && result.passwordError == null) super.onError(throwable)
    }

    override fun updateWithState(state: OnboardingViewState) {
        views.selectedServerName.text = state.selectedHomeserver.userFacingUrl
        views.ssoGroup.isVisible = state.selectedHomeserver.supportsSso
        views.ssoButtons.render(state.selectedHomeserver)
        // Disabled while loading, so the account is not requested twice.
        views.createAccountSubmit.isEnabled = !state.isLoading
    }
}
