/*
 * Login screens' state: progress of the flow request and of sign-in, plus the homeserver URL and
 * single sign-on providers recorded when the flow is read.
 */
package im.vector.app.features.login

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.auth.data.SsoIdentityProvider

data class LoginViewState(
        val asyncHomeServerLoginFlowRequest: Async<Unit> = Uninitialized,
        val asyncLoginAction: Async<Unit> = Uninitialized,
        val homeServerUrl: String? = null,
        val ssoIdentityProviders: List<SsoIdentityProvider>? = null,
) : MavericksState
