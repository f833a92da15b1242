package im.vector.app.features.onboarding

import im.vector.app.core.platform.VectorViewEvents
import org.gallarel.android.sdk.api.auth.registration.Stage

sealed interface OnboardingViewEvents : VectorViewEvents {
    data class Failure(val throwable: Throwable) : OnboardingViewEvents

    /** The user is to pick the homeserver first. */
    object OpenServerSelection : OnboardingViewEvents

    /** The homeserver answered with its flows: the sign-in or sign-up screen can show. */
    data class OnLoginFlowRetrieved(val onboardingFlow: OnboardingFlow) : OnboardingViewEvents
    object OnAccountSignedIn : OnboardingViewEvents
    object OnAccountCreated : OnboardingViewEvents

    /** Registration needs [stage] from the user. */
    data class DisplayRegistrationStage(val stage: Stage) : OnboardingViewEvents

    data class OnResetPasswordEmailConfirmationSent(val email: String) : OnboardingViewEvents
    object OnResetPasswordComplete : OnboardingViewEvents
}
