package im.vector.app.features.home

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.sync.SyncRequestState

/**
 * Where the session's sync requests stand; the home screen waits while the initial sync runs.
 */
data class HomeActivityViewState(
        val syncRequestState: SyncRequestState = SyncRequestState.Idle,
) : MavericksState
