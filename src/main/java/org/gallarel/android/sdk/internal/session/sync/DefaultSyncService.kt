/*
 * Keeps the current sync thread in a field guarded by the instance lock. Every state query is
 * forwarded to the holder, tracker or token store it was given.
 */
package org.gallarel.android.sdk.internal.session.sync

import kotlinx.coroutines.flow.StateFlow
import org.gallarel.android.sdk.api.session.sync.SyncRequestState
import org.gallarel.android.sdk.api.session.sync.SyncService
import org.gallarel.android.sdk.api.session.sync.SyncState
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.SessionState
import org.gallarel.android.sdk.internal.session.sync.job.SyncThread
import javax.inject.Provider

/**
 * The session's [SyncService]: one [SyncThread] at a time, made when the sync starts and dropped
 * when it stops.
 */
internal class DefaultSyncService(
        private val sessionId: String,
        private val workManagerTaskScheduler: WorkManagerTaskScheduler,
        private val syncThreadProvider: Provider<SyncThread>,
        private val syncTokenStore: SyncTokenStore,
        private val syncRequestStateTracker: SyncRequestStateTracker,
        private val sessionState: SessionState,
        private val syncStateHolder: SyncStateHolder,
) : SyncService {
    private var syncThread: SyncThread? = null

    @Synchronized
    override fun startSync(fromForeground: Boolean) {
        // A second start without a stop calls start on the same thread again; only the first start
        // after construction or after a stop asks the provider for a thread.
        val thread = syncThread ?: syncThreadProvider.get().also { syncThread = it }
        thread.start()
    }

    @Synchronized
    override fun stopSync() {
        // kill runs before the field is cleared, so the next start gets a new thread.
        syncThread?.kill()
        syncThread = null
    }

    /**
     * The cast is unchecked: it relies on the holder's flow carrying SyncState values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSyncStateFlow(): StateFlow<SyncState> = syncStateHolder.state as StateFlow<SyncState>

    override fun getSyncState(): SyncState = getSyncStateFlow().value

    override fun getSyncRequestStateFlow(): StateFlow<SyncRequestState> = syncRequestStateTracker.syncRequestState

    override fun hasAlreadySynced(): Boolean = syncTokenStore.getLastToken() != null

    override fun stopAnyBackgroundSync() {
        // Cancels only the unique work named by the session id; the held sync thread keeps
        // running.
        workManagerTaskScheduler.cancelUniqueWork(sessionId)
    }
}
