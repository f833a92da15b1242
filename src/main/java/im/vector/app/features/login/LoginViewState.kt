package im.vector.app.features.login

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class LoginViewState(
        val asyncHomeServerLoginFlowRequest: Async<Unit> = Uninitialized,
        val asyncLoginAction: Async<Unit> = Uninitialized,
        val homeServerUrl: String? = null,
) : MavericksState
