package im.vector.app.features.settings.account.deactivation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** The account's deactivation request while it runs, then its result. */
data class DeactivateAccountViewState(
        val deactivation: Async<Unit> = Uninitialized,
) : MavericksState
