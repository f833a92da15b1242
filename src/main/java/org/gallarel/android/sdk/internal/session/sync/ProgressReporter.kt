package org.gallarel.android.sdk.internal.session.sync

import org.gallarel.android.sdk.api.session.sync.InitialSyncStep

/**
 * Receives the progress of an initial sync. Tasks nest: a task started inside another one fills
 * [parentWeight] of its parent's range when it ends.
 */
internal interface ProgressReporter {
    fun startTask(initialSyncStep: InitialSyncStep, totalProgress: Int, parentWeight: Float)

    fun reportProgress(progress: Float)

    fun endTask()
}
