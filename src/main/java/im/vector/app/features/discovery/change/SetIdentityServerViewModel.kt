package im.vector.app.features.discovery.change

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.session.Session

/** The identity server picker's view model: it starts from the session's homeserver. */
class SetIdentityServerViewModel @AssistedInject constructor(
        @Assisted initialState: SetIdentityServerState,
        session: Session,
        @Suppress("unused") private val stringProvider: StringProvider,
) : VectorViewModel<SetIdentityServerState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<SetIdentityServerViewModel, SetIdentityServerState> by hiltMavericksViewModelFactory()

    init {
        setState { copy(homeServerUrl = session.sessionParams.homeServerUrl) }
    }
}
