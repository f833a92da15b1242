package org.gallarel.android.sdk.api.session.sync

/** Progress of the current /sync request: the initial one, or the incremental ones after it. */
sealed interface SyncRequestState {
    /** No sync request is running. */
    object Idle : SyncRequestState

    sealed interface InitialSyncRequestState : SyncRequestState

    /** The initial sync runs: [initialSyncStep] is its current step, [percentProgress] in 0..100. */
    data class InitialSyncProgressing(
            val initialSyncStep: InitialSyncStep,
            val percentProgress: Int = 0
    ) : InitialSyncRequestState

    sealed interface IncrementalSyncRequestState : SyncRequestState

    object IncrementalSyncIdle : IncrementalSyncRequestState
    data class IncrementalSyncParsing(val rooms: Int, val toDevice: Int) : IncrementalSyncRequestState
    object IncrementalSyncError : IncrementalSyncRequestState
    object IncrementalSyncDone : IncrementalSyncRequestState
}
