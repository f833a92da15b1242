package im.vector.app.features.onboarding

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.auth.data.LoginFlowTypes
import org.gallarel.android.sdk.api.auth.data.SsoIdentityProvider

data class OnboardingViewState(
        val isLoading: Boolean = false,
        val onboardingFlow: OnboardingFlow? = null,
        val selectedHomeserver: SelectedHomeserverState = SelectedHomeserverState(),
        val resetState: ResetState = ResetState(),
) : MavericksState

/** The homeserver the user signs in to or registers on, and how it lets one sign in. */
data class SelectedHomeserverState(
        val userFacingUrl: String? = null,
        val upstreamUrl: String? = null,
        val supportedLoginTypes: List<String> = emptyList(),
        val ssoIdentityProviders: List<SsoIdentityProvider>? = null,
        val isLogoutDevicesSupported: Boolean = false,
) {
    val supportsPassword: Boolean get() = LoginFlowTypes.PASSWORD in supportedLoginTypes
    val supportsSso: Boolean get() = LoginFlowTypes.SSO in supportedLoginTypes
}

/** The password reset under way: the address the link went to. */
data class ResetState(
        val email: String? = null,
        val supportsLogoutAllDevices: Boolean = false,
)
