/*
 * Shows the chosen homeserver and lets the user go on to the sign-in screen, with single sign-on
 * buttons drawn from the shared login state.
 */
package im.vector.app.features.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import im.vector.app.databinding.FragmentLoginSignupSigninSelectionBinding

/** On the chosen homeserver: sign in with a password, or through one of its single sign-on providers. */
class LoginSignUpSignInSelectionFragment : Hilt_LoginSignUpSignInSelectionFragment<FragmentLoginSignupSigninSelectionBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginSignupSigninSelectionBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons lead to the same sign-in screen.
        views.loginSignupSigninSubmit.setOnClickListener { openScreen(LoginFragment::class.java) }
        views.loginSignupSigninSignIn.setOnClickListener { openScreen(LoginFragment::class.java) }
    }

    override fun updateWithState(state: LoginViewState) {
        views.loginSignupSigninTitle.text = state.homeServerUrl
        // Hidden when the provider list is null or empty, that is, before the flow is read or when
        // the server lists no providers.
        views.loginSignupSigninSignInSocialLoginContainer.isVisible = !state.ssoIdentityProviders.isNullOrEmpty()
        views.loginSignupSigninSocialLoginButtons.render(state)
    }
}
