package im.vector.app.core.session

import android.content.Context
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.extensions.startSyncing
import org.gallarel.android.sdk.api.session.sync.SyncState
import javax.inject.Inject

/**
 * Starts the active session's sync when it is not running, or waits for a token that was refused.
 */
class EnsureSessionSyncingUseCase @Inject constructor(
        private val context: Context,
        private val activeSessionHolder: ActiveSessionHolder,
) {

    fun execute() {
        val session = activeSessionHolder.getSafeActiveSession() ?: return
        if (session.syncService().getSyncState().let { it == SyncState.Idle || it == SyncState.InvalidToken }) {
            context.startSyncing(session)
        }
    }
}
