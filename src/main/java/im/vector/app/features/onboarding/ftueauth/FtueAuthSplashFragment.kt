/*
 * Plain version of the first screen, built like the carousel one but without a carousel. It writes
 * the application name into the version label. The submit button sends a SplashAction with SignUp,
 * and the already-have-an-account button sends one with SignIn.
 */
package im.vector.app.features.onboarding.ftueauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.core.resources.BuildMeta
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.databinding.FragmentFtueAuthSplashBinding
import im.vector.app.features.onboarding.OnboardingAction
import im.vector.app.features.onboarding.OnboardingFlow
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/** The first screen: create an account, or sign in to one. */
class FtueAuthSplashFragment : Hilt_FtueAuthSplashFragment<FragmentFtueAuthSplashBinding>() {

    @Inject lateinit var vectorPreferences: VectorPreferences
    @Inject lateinit var vectorFeatures: StatelessDependency
    @Inject lateinit var buildMeta: BuildMeta

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueAuthSplashBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label gets buildMeta's applicationName, not a version number.
        views.loginSplashVersion.text = buildMeta.applicationName
        // Submit is the sign-up path.
        views.loginSplashSubmit.setOnClickListener { viewModel.handle(OnboardingAction.SplashAction(OnboardingFlow.SignUp)) }
        // This button is the sign-in path.
        views.loginSplashAlreadyHaveAccount.setOnClickListener { viewModel.handle(OnboardingAction.SplashAction(OnboardingFlow.SignIn)) }
    }
}
