package im.vector.app.features.start

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * The app's start: the restoring of the last session, which may take long after an update.
 */
data class StartAppViewState(
        val mayBeLongToProcess: Boolean = false,
        val duration: Async<Long> = Uninitialized,
) : MavericksState
