package im.vector.app.features.signout.soft

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The account whose session the server ended, and the sign-in again under way.
 */
data class SoftLogoutViewState(
        val userId: String = "",
        val enteredPassword: String = "",
        val asyncLoginAction: Async<Unit> = Uninitialized,
) : MavericksState
