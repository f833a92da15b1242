/*
 * execute is the one entry point. It opens the session when the session reports that it can be
 * opened. Then, if startSyncing is left true and the gate isn't closed, it starts the sync through
 * the context. Opening always comes before starting the sync.
 */
package im.vector.app.core.session

import android.content.Context
import im.vector.app.core.di.FiveDependencyHolder
import im.vector.app.core.extensions.startSyncing
import im.vector.app.core.notification.NotificationsSettingUpdater
import im.vector.app.core.notification.PushRulesUpdater
import im.vector.app.core.vpn.VpnGateState
import im.vector.app.features.reactions.data.QuickReactionsDataSource
import im.vector.app.features.redaction.preservation.RedactionPreservationService
import im.vector.app.features.settings.MediaPreviewConfigDataSource
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Opens a session that was signed in or restored, and starts its sync unless the VPN gate holds
 * the traffic.
 */
class ConfigureAndStartSessionUseCase @Inject constructor(
        private val context: Context,
        private val vectorPreferences: VectorPreferences,
        private val notificationsSettingUpdater: NotificationsSettingUpdater,
        private val fiveDependencyHolder: FiveDependencyHolder,
        private val pushRulesUpdater: PushRulesUpdater,
        private val accountInfoCache: AccountInfoCache,
        private val quickReactionsDataSource: QuickReactionsDataSource,
        private val redactionPreservationService: RedactionPreservationService,
        private val mediaPreviewConfigDataSource: MediaPreviewConfigDataSource,
        private val vpnGateState: VpnGateState,
) {

    /**
     * Pass startSyncing = false to open the session without syncing; the VPN gate is then not
     * consulted.
     */
    fun execute(session: Session, startSyncing: Boolean = true) {
        // A session that isn't openable is left as it is and still goes on to the sync step.
        if (session.isOpenable) {
            session.open()
        }
        // A closed gate skips the sync with no retry here, though the session stays open. A later
        // call, such as EnsureSessionSyncingUseCase.execute on an idle session, can start the
        // sync.
        if (startSyncing && !vpnGateState.isClosed) {
            context.startSyncing(session)
        }
    }
}
