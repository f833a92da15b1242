package im.vector.app.features.settings.threepids

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.auth.PendingAuthHandler
import org.gallarel.android.sdk.api.session.Session

/** The email and phone settings' view model, over the session and the pending re-authentication. */
class ThreePidsSettingsViewModel @AssistedInject constructor(
        @Assisted initialState: ThreePidsSettingsViewState,
        @Suppress("unused") private val session: Session,
        @Suppress("unused") private val stringProvider: StringProvider,
        @Suppress("unused") private val pendingAuthHandler: PendingAuthHandler,
) : VectorViewModel<ThreePidsSettingsViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<ThreePidsSettingsViewModel, ThreePidsSettingsViewState> by hiltMavericksViewModelFactory()
}
