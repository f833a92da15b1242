/*
 * Hosts one fragment container for the sign-in and sign-up flow, starting from the splash screen
 * and pushing each later screen on the back stack so Back returns through them. The view model's
 * state toggles the loading view and its one-off events choose the next screen, both collected in
 * the activity's lifecycle scope. A single sign-on redirect reaches the activity in the launching
 * intent or through onNewIntent, and its login token is handed to the view model.
 */
package im.vector.app.features.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.viewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.di.FiveDependencyHolder
import im.vector.app.databinding.ActivityLoginBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.MainActivity
import im.vector.app.features.onboarding.ftueauth.AbstractSSOFtueAuthFragment
import im.vector.app.features.onboarding.ftueauth.FtueAuthCombinedLoginFragment
import im.vector.app.features.onboarding.ftueauth.FtueAuthCombinedRegisterFragment
import im.vector.app.features.onboarding.ftueauth.FtueAuthCombinedServerSelectionFragment
import im.vector.app.features.onboarding.ftueauth.FtueAuthNavigation
import im.vector.app.features.onboarding.ftueauth.FtueAuthResetPasswordEmailEntryFragment
import im.vector.app.features.onboarding.ftueauth.FtueAuthResetPasswordEntryFragment
import im.vector.app.features.onboarding.ftueauth.FtueAuthSplashFragment
import im.vector.app.features.onboarding.ftueauth.terms.FtueAuthTermsFragment
import im.vector.app.features.settings.useragent.UserAgentSettings
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.registration.`Stage$Terms`
import javax.inject.Inject

/**
 * Holds the sign-in and sign-up screens and moves between them on the view model's events; the
 * single sign-on page comes back here with its login token. Once signed in, the app starts again
 * from [MainActivity], which opens the home screen.
 */
class OnboardingActivity : Hilt_MainActivity(5), FtueAuthNavigation {

    @Inject lateinit var onboardingVariantFactory: FiveDependencyHolder
    @Inject lateinit var authenticationService: AuthenticationService
    @Inject lateinit var userAgentSettings: UserAgentSettings

    /**
     * Created by the Mavericks viewModel() delegate on first access and scoped to this activity.
     */
    private val viewModel: OnboardingViewModel by viewModel()

    override fun getBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cast to the binding type that getBinding inflates; the cast throws if getViews returns
        // another type.
        val views = getViews() as ActivityLoginBinding
        // Only on a fresh start: after recreation the fragment manager restores its own stack, and
        // adding the splash again would put a second screen over it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.loginFragmentContainer, FtueAuthSplashFragment()).commit()
        }
        // Collection stops when the lifecycle scope ends and starts again on each creation, so the
        // loading view follows the latest state.
        viewModel.stateFlow.onEach { views.loginLoading.isVisible = it.isLoading }.launchIn(lifecycleScope)
        viewModel.viewEvents.stream().onEach { handleViewEvent(it) }.launchIn(lifecycleScope)
        // On recreation the launching intent was already handled, so the same login token is not
        // sent twice.
        if (savedInstanceState == null) handleSsoRedirect(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A redirect reaching an activity that already exists arrives here instead of through
        // onCreate.
        handleSsoRedirect(intent)
    }

    private fun handleSsoRedirect(intent: Intent?) {
        // Intents without data and urls not starting with the redirect url are ignored; a redirect
        // without a loginToken parameter does nothing.
        val data = intent?.data ?: return
        if (!data.toString().startsWith(AbstractSSOFtueAuthFragment.SSO_REDIRECT_URL)) return
        data.getQueryParameter("loginToken")?.let { viewModel.handle(OnboardingAction.LoginWithToken(it)) }
    }

    private fun handleViewEvent(event: OnboardingViewEvents) {
        when (event) {
            OnboardingViewEvents.OpenServerSelection -> addFragmentToBackstack(FtueAuthCombinedServerSelectionFragment())
            is OnboardingViewEvents.OnLoginFlowRetrieved -> addFragmentToBackstack(
                    if (event.onboardingFlow == OnboardingFlow.SignUp) FtueAuthCombinedRegisterFragment() else FtueAuthCombinedLoginFragment()
            )
            // Both outcomes leave onboarding the same way: MainActivity starts and this activity
            // finishes, so Back cannot return to sign-in.
            OnboardingViewEvents.OnAccountSignedIn,
            OnboardingViewEvents.OnAccountCreated -> {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
            is OnboardingViewEvents.DisplayRegistrationStage -> if (event.stage is `Stage$Terms`) {
                // The terms stage gets its own screen, built with the policies to accept.
                addFragmentToBackstack(FtueAuthTermsFragment.newInstance(event.stage.policies))
            } else {
                // Any other stage only shows a dialog; the current screen stays as it is.
                MaterialAlertDialogBuilder(this)
                        .setMessage(R.string.login_error_registration_stage_unknown)
                        .setPositiveButton(R.string.ok, null)
                        .show()
            }
            is OnboardingViewEvents.OnResetPasswordEmailConfirmationSent -> addFragmentToBackstack(FtueAuthResetPasswordEntryFragment())
            // Pops two entries, e.g. the password entry and the email entry pushed during a reset,
            // returning to the screen before them.
            OnboardingViewEvents.OnResetPasswordComplete -> {
                supportFragmentManager.popBackStack()
                supportFragmentManager.popBackStack()
            }
            is OnboardingViewEvents.Failure -> Unit
        }
    }

    /**
     * Replace plus addToBackStack: Back undoes the replace and brings the previous screen back.
     */
    private fun addFragmentToBackstack(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.loginFragmentContainer, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * Same screen as the OpenServerSelection event, for fragments that call navigation directly.
     */
    override fun openServerSelection() = addFragmentToBackstack(FtueAuthCombinedServerSelectionFragment())

    override fun openResetPassword() = addFragmentToBackstack(FtueAuthResetPasswordEmailEntryFragment())
}
