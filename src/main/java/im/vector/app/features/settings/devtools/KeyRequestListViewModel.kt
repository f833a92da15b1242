/*
 * Holds the state of the outgoing key request list, which starts from the assisted initial state.
 * Its action and event types are Nothing, so it takes no actions and sends no events.
 */
package im.vector.app.features.settings.devtools

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/** The dev tools' list of room-key requests, over the session. */
class KeyRequestListViewModel @AssistedInject constructor(
        @Assisted initialState: KeyRequestListViewState,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<KeyRequestListViewState, Nothing, Nothing>(initialState) {

    /**
     * Mavericks builds the view model through Hilt, passing the initial state as the assisted
     * argument.
     */
    companion object : MavericksViewModelFactory<KeyRequestListViewModel, KeyRequestListViewState> by hiltMavericksViewModelFactory()
}
