package im.vector.app.features.home

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.dispatchers.CoroutineDispatchers
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.core.pushers.EnsureFcmTokenIsRetrievedUseCase
import im.vector.app.core.pushers.PushersManager
import im.vector.app.core.pushers.RegisterUnifiedPushUseCase
import im.vector.app.core.pushers.UnregisterUnifiedPushUseCase
import im.vector.app.core.session.EnsureSessionSyncingUseCase
import im.vector.app.features.login.ReAuthHelper
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage

/**
 * The home activity's model: it makes sure the active session syncs and follows its sync
 * requests, so that the screen can wait for the initial sync, and registers for pushes.
 */
class HomeActivityViewModel @AssistedInject constructor(
        @Assisted initialState: HomeActivityViewState,
        private val activeSessionHolder: ActiveSessionHolder,
        @Suppress("unused") private val rawService: RawService,
        @Suppress("unused") private val reAuthHelper: ReAuthHelper,
        @Suppress("unused") private val lightweightSettingsStorage: LightweightSettingsStorage,
        private val vectorPreferences: VectorPreferences,
        @Suppress("unused") private val pushersManager: PushersManager,
        private val registerUnifiedPushUseCase: RegisterUnifiedPushUseCase,
        @Suppress("unused") private val unregisterUnifiedPushUseCase: UnregisterUnifiedPushUseCase,
        @Suppress("unused") private val ensureFcmTokenIsRetrievedUseCase: EnsureFcmTokenIsRetrievedUseCase,
        private val ensureSessionSyncingUseCase: EnsureSessionSyncingUseCase,
        @Suppress("unused") private val coroutineDispatchers: CoroutineDispatchers,
) : VectorViewModel<HomeActivityViewState, VectorViewModelAction, VectorViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<HomeActivityViewModel, HomeActivityViewState> {
        override fun create(initialState: HomeActivityViewState): HomeActivityViewModel
    }

    companion object : MavericksViewModelFactory<HomeActivityViewModel, HomeActivityViewState> by hiltMavericksViewModelFactory()

    init {
        ensureSessionSyncingUseCase.execute()
        if (vectorPreferences.areNotificationEnabledForDevice()) registerUnifiedPushUseCase.execute()
        activeSessionHolder.getSafeActiveSession()?.syncService()?.getSyncRequestStateFlow()
                ?.setOnEach { copy(syncRequestState = it) }
    }
}
