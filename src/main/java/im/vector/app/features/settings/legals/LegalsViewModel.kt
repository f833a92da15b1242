/*
 * Fills the legal screen's state once, at creation, with the homeserver URL from the session's
 * parameters. It takes no actions and sends no events, as the two Nothing type arguments show.
 */
package im.vector.app.features.settings.legals

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.session.Session

/** The legal screen's view model: the session's homeserver. */
class LegalsViewModel @AssistedInject constructor(
        @Assisted initialState: LegalsState,
        session: Session,
        @Suppress("unused") private val stringProvider: StringProvider,
) : VectorViewModel<LegalsState, Nothing, Nothing>(initialState) {

    /**
     * Lets Mavericks create this view model through Hilt, with the initial state as the assisted
     * argument.
     */
    companion object : MavericksViewModelFactory<LegalsViewModel, LegalsState> by hiltMavericksViewModelFactory()

    init {
        setState { copy(homeServerUrl = session.sessionParams.homeServerUrl) }
    }
}
