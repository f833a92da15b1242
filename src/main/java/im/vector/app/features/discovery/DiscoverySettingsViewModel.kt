package im.vector.app.features.discovery

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.session.Session

/** The discovery settings' view model, over the session. */
class DiscoverySettingsViewModel @AssistedInject constructor(
        @Assisted initialState: DiscoverySettingsState,
        private val session: Session,
        @Suppress("unused") private val stringProvider: StringProvider,
) : VectorViewModel<DiscoverySettingsState, Nothing, Nothing>(initialState) {

    init {
        refresh()
    }

    /** Reads the identity server again, as the screen that changes it may have done so. */
    fun refresh() = setState { copy(identityServerUrl = session.identityService().getCurrentIdentityServerUrl()) }

    companion object : MavericksViewModelFactory<DiscoverySettingsViewModel, DiscoverySettingsState> by hiltMavericksViewModelFactory()
}
