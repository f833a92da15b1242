/*
 * Holds a GossipingEventsPaperTrailState and takes no actions and sends no view events. This class
 * itself never calls setState, so the state stays as the initial state it was given.
 */
package im.vector.app.features.settings.devtools

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import org.gallarel.android.sdk.api.session.Session

/** The dev tools' trail of key-sharing events, over the session. */
class GossipingEventsPaperTrailViewModel @AssistedInject constructor(
        @Assisted initialState: GossipingEventsPaperTrailState,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<GossipingEventsPaperTrailState, Nothing, Nothing>(initialState) {

    /**
     * Mavericks finds the view model factory through this companion, which delegates to the Hilt
     * assisted factory.
     */
    companion object : MavericksViewModelFactory<GossipingEventsPaperTrailViewModel, GossipingEventsPaperTrailState> by hiltMavericksViewModelFactory()
}
