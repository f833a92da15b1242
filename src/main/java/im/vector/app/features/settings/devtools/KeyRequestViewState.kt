package im.vector.app.features.settings.devtools

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/** The export of the key-request audit while it runs, then its result. */
data class KeyRequestViewState(
        val exporting: Async<Unit> = Uninitialized,
) : MavericksState
