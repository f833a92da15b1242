package im.vector.app.core.platform

import com.airbnb.mvrx.MavericksState

/**
 * State of the view models that keep no state.
 */
data class VectorDummyViewState(val isDummy: Boolean = true) : MavericksState
