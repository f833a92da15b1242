package org.gallarel.android.sdk.api.auth.data

/** What a homeserver offers for signing in, as [org.gallarel.android.sdk.api.auth.AuthenticationService.getLoginFlow] finds it. */
data class LoginFlowResult(
        val supportedLoginTypes: List<String>,
        val ssoIdentityProviders: List<SsoIdentityProvider>?,
        val isLoginAndRegistrationSupported: Boolean,
        val homeServerUrl: String,
        val isOutdatedHomeserver: Boolean,
        val isLogoutDevicesSupported: Boolean,
)
