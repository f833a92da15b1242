/*
 * Signs in with a user name and password. The button and the keyboard's done action both call
 * submit, which checks the fields and sends LoginOrRegister. The base class calls updateWithState
 * on each state change: it shows the homeserver address, shows sign-on buttons only when providers
 * exist, and disables the button while a login runs.
 */
package im.vector.app.features.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.airbnb.mvrx.Loading
import im.vector.app.core.extensions.submitOnDone
import im.vector.app.databinding.FragmentLoginBinding
import im.voyage.app.R

/** Signs in to the chosen homeserver with a user name and password, or through single sign-on. */
class LoginFragment : Hilt_LoginFragment<FragmentLoginBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.loginSubmit.setOnClickListener { submit() }
        views.passwordField.setOnEditorActionListener(submitOnDone())
        // openScreen adds to the back stack, so back returns to this form.
        views.forgetPasswordButton.setOnClickListener { openScreen(LoginResetPasswordFragment::class.java) }
    }

    fun submit() {
        // The login is trimmed but the password is not, so spaces in a password are kept.
        val login = views.loginField.text.toString().trim()
        val password = views.passwordField.text.toString()
        // Both errors are set before returning, so empty fields are flagged together. A filled
        // field has its error cleared. For example, a login of two spaces trims to empty and gets
        // the hint as its error.
        views.loginFieldTil.error = if (login.isEmpty()) getString(R.string.login_username_hint) else null
        views.passwordFieldTil.error = if (password.isEmpty()) getString(R.string.login_password_hint) else null
        if (login.isEmpty() || password.isEmpty()) return
        loginViewModel.handle(LoginAction.LoginOrRegister(login, password, getString(R.string.login_default_session_public_name)))
    }

    override fun updateWithState(state: LoginViewState) {
        views.loginTitle.text = state.homeServerUrl
        // A null or empty provider list hides the container. render still runs and removes the old
        // buttons.
        views.loginSocialLoginContainer.isVisible = !state.ssoIdentityProviders.isNullOrEmpty()
        views.loginSocialLoginButtons.render(state)
        // Only Loading disables it. Failure, success and the initial state leave it enabled, so
        // the user can retry.
        views.loginSubmit.isEnabled = state.asyncLoginAction !is Loading
    }
}
