/*
 * Lets the user choose between creating an account and signing in on the selected homeserver. Each
 * button sends a SplashAction with SignUp or SignIn. updateWithState shows the server's address
 * and shows its single sign-on buttons only when it supports them.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import im.vector.app.databinding.FragmentLoginSignupSigninSelectionBinding
import im.vector.app.features.onboarding.OnboardingAction
import im.vector.app.features.onboarding.OnboardingFlow
import im.vector.app.features.onboarding.OnboardingViewState

/** The older choice between making an account and signing in, with the single sign-on providers. */
class FtueAuthSignUpSignInSelectionFragment : Hilt_FtueAuthSignUpSignInSelectionFragment<FragmentLoginSignupSigninSelectionBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginSignupSigninSelectionBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The main submit button means sign up; signing in has its own button on the next line.
        views.loginSignupSigninSubmit.setOnClickListener { viewModel.handle(OnboardingAction.SplashAction(OnboardingFlow.SignUp)) }
        views.loginSignupSigninSignIn.setOnClickListener { viewModel.handle(OnboardingAction.SplashAction(OnboardingFlow.SignIn)) }
    }

    override fun updateWithState(state: OnboardingViewState) {
        views.loginSignupSigninTitle.text = state.selectedHomeserver.userFacingUrl
        // The container is hidden when supportsSso is false, yet render on the next line is still
        // given the homeserver every time.
        views.loginSignupSigninSignInSocialLoginContainer.isVisible = state.selectedHomeserver.supportsSso
        views.loginSignupSigninSocialLoginButtons.render(state.selectedHomeserver)
    }
}
