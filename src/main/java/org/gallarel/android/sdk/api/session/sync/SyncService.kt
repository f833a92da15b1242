package org.gallarel.android.sdk.api.session.sync

import kotlinx.coroutines.flow.StateFlow

/** Starts and stops the session's sync, and tells where it stands. */
interface SyncService {
    /** Starts the sync loop; [fromForeground] is false when the app syncs in the background. */
    fun startSync(fromForeground: Boolean)

    /** Stops the sync loop. */
    fun stopSync()

    fun getSyncState(): SyncState

    fun getSyncStateFlow(): StateFlow<SyncState>

    fun getSyncRequestStateFlow(): StateFlow<SyncRequestState>

    /** True once a sync answer was stored, so that the session has data to show. */
    fun hasAlreadySynced(): Boolean

    /** Cancels the background sync that was scheduled, if any. */
    fun stopAnyBackgroundSync()
}
