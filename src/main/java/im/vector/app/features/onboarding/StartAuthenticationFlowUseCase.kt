/*
 * Readies the authentication service for a chosen homeserver and reports what that homeserver
 * offers. Cancelling comes first, so the flows fetched next replace whatever login or registration
 * was under way. The answer is packed into a SelectedHomeserverState, together with the outdated
 * flag, for the view model to store.
 */
package im.vector.app.features.onboarding

import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import javax.inject.Inject

/**
 * Points the authentication service at a homeserver: whatever was under way is dropped, then the
 * homeserver's sign-in flows are asked for.
 */
class StartAuthenticationFlowUseCase @Inject constructor(
        private val authenticationService: AuthenticationService,
) {

    suspend fun execute(config: HomeServerConnectionConfig): StartAuthenticationResult {
        authenticationService.cancelPendingLoginOrRegistration()
        val authFlow = authenticationService.getLoginFlow(config)
        // userFacingUrl keeps the address as given in the config and is what the screens show.
        // upstreamUrl is the URL the flow reports, and it is what direct login uses.
        return StartAuthenticationResult(
                isHomeserverOutdated = authFlow.isOutdatedHomeserver,
                selectedHomeserver = SelectedHomeserverState(
                        userFacingUrl = config.homeServerUri.toString(),
                        upstreamUrl = authFlow.homeServerUrl,
                        supportedLoginTypes = authFlow.supportedLoginTypes,
                        ssoIdentityProviders = authFlow.ssoIdentityProviders,
                        isLogoutDevicesSupported = authFlow.isLogoutDevicesSupported,
                ),
        )
    }

    data class StartAuthenticationResult(
            val isHomeserverOutdated: Boolean,
            val selectedHomeserver: SelectedHomeserverState,
    )
}
