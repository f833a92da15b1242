package im.vector.app.core.platform

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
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
}
