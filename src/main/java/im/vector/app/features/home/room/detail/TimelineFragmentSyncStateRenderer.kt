/*
 * Draws the sync state, the incremental sync request state and the progress percentage into the
 * fragment's sync state view.
 */
package im.vector.app.features.home.room.detail

import org.gallarel.android.sdk.api.session.sync.SyncRequestState
import org.gallarel.android.sdk.api.session.sync.SyncState

internal class TimelineFragmentSyncStateRenderer(private val fragment: TimelineFragment) : suspend (SyncState, SyncRequestState.IncrementalSyncRequestState, Int) -> Unit {
    override suspend fun invoke(syncState: SyncState, status: SyncRequestState.IncrementalSyncRequestState, percentage: Int) {
        fragment.views.syncStateView.render(
                syncState = syncState,
                incrementalSyncRequestState = status,
                progressPercent = percentage,
                showDebugInfo = fragment.vectorPreferences.developerShowDebugInfo(),
        )
    }
}
