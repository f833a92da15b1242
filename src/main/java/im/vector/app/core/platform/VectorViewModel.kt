package im.vector.app.core.platform

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import kotlinx.coroutines.flow.Flow
import im.vector.app.core.utils.DataSource
import im.vector.app.core.utils.PublishDataSource

/**
 * Base of the app's view models: a Mavericks state, actions handed in through [handle] and
 * one-time [viewEvents] sent to the view.
 */
abstract class VectorViewModel<S : MavericksState, VA, VE>(initialState: S) :
        MavericksViewModel<S>(initialState) {

    // Used to post transient events to the View
    protected val _viewEvents = PublishDataSource<VE>()
    val viewEvents: DataSource<VE> = _viewEvents

    open fun handle(action: VA) = Unit

    /** Reduces the state with each value of the flow, on the view model's own dispatcher. */
    protected fun <T> Flow<T>.setOnEach(reducer: S.(T) -> S) = setOnEach(null, reducer)
}
