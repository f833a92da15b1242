/*
 * View model of the notification settings screen, with a placeholder state; it takes no actions
 * and posts no events. Its one method is called from the fragment's session switch and runs the
 * enable or disable use case for the current session. Enabling turns the session's pushers on and
 * then registers with the push distributor. Disabling turns them off and then unregisters the
 * distributor's pusher. Any exception from a use case reaches the caller, which puts the switch
 * back. The other push helpers are kept as fields.
 */
package im.vector.app.features.settings.notifications

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorDummyViewState
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.pushers.EnsureFcmTokenIsRetrievedUseCase
import im.vector.app.core.pushers.PushersManager
import im.vector.app.core.pushers.RegisterUnifiedPushUseCase
import im.vector.app.core.pushers.UnregisterUnifiedPushUseCase
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.notifications.usecase.DisableNotificationsForCurrentSessionUseCase
import im.vector.app.features.settings.notifications.usecase.EnableNotificationsForCurrentSessionUseCase
import im.vector.app.features.settings.notifications.usecase.ToggleNotificationsForCurrentSessionUseCase

/** The notification settings screen's view model, over the push set-up of this session. */
class VectorSettingsNotificationViewModel @AssistedInject constructor(
        @Assisted initialState: VectorDummyViewState,
        @Suppress("unused") private val pushersManager: PushersManager,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
        private val enableNotificationsForCurrentSessionUseCase: EnableNotificationsForCurrentSessionUseCase,
        private val disableNotificationsForCurrentSessionUseCase: DisableNotificationsForCurrentSessionUseCase,
        @Suppress("unused") private val unregisterUnifiedPushUseCase: UnregisterUnifiedPushUseCase,
        @Suppress("unused") private val registerUnifiedPushUseCase: RegisterUnifiedPushUseCase,
        @Suppress("unused") private val ensureFcmTokenIsRetrievedUseCase: EnsureFcmTokenIsRetrievedUseCase,
        @Suppress("unused") private val toggleNotificationsForCurrentSessionUseCase: ToggleNotificationsForCurrentSessionUseCase,
) : VectorViewModel<VectorDummyViewState, Nothing, Nothing>(initialState) {

    /** This session's notifications on or off: its pusher is registered again or removed from the server. */
    suspend fun setNotificationsEnabledForThisSession(enabled: Boolean) =
            if (enabled) enableNotificationsForCurrentSessionUseCase.execute() else disableNotificationsForCurrentSessionUseCase.execute()

    /**
     * The factory through which Mavericks creates this view model with Hilt; the initial
     * VectorDummyViewState is the assisted argument.
     */
    companion object : MavericksViewModelFactory<VectorSettingsNotificationViewModel, VectorDummyViewState> by hiltMavericksViewModelFactory()
}
