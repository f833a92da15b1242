package org.gallarel.android.sdk.internal.session.sync

import kotlinx.coroutines.flow.MutableStateFlow
import org.gallarel.android.sdk.api.session.sync.InitialSyncStep
import org.gallarel.android.sdk.api.session.sync.SyncRequestState

/**
 * Tracks the state of the current sync request, and during an initial sync its progress in
 * percent over nested tasks.
 */
internal class SyncRequestStateTracker : ProgressReporter {

    val syncRequestState = MutableStateFlow<SyncRequestState>(SyncRequestState.Idle)

    private var rootTask: TaskInfo? = null

    fun setSyncRequestState(newSyncRequestState: SyncRequestState) {
        syncRequestState.value = newSyncRequestState
    }

    override fun startTask(initialSyncStep: InitialSyncStep, totalProgress: Int, parentWeight: Float) {
        val currentTask = rootTask?.leaf()
        if (currentTask == null) {
            rootTask = TaskInfo(initialSyncStep, totalProgress, null, 1f)
        } else {
            currentTask.offset = currentTask.currentProgress
            val child = TaskInfo(initialSyncStep, totalProgress, currentTask, parentWeight)
            currentTask.child = child
        }
        reportProgress(0f)
    }

    override fun reportProgress(progress: Float) {
        val task = rootTask?.leaf() ?: return
        task.setProgress(progress)
        val root = rootTask ?: return
        setSyncRequestState(SyncRequestState.InitialSyncProgressing(task.initialSyncStep, root.currentProgress.toInt()))
    }

    override fun endTask() {
        val task = rootTask?.leaf() ?: return
        // A task that ends counts as complete, whatever its last reported progress.
        task.setProgress(task.totalProgress.toFloat())
        val parent = task.parent
        if (parent == null) {
            rootTask = null
        } else {
            parent.child = null
            parent.offset = parent.currentProgress
        }
        val root = rootTask
        if (root != null) {
            setSyncRequestState(SyncRequestState.InitialSyncProgressing(root.leaf().initialSyncStep, root.currentProgress.toInt()))
        }
    }

    /** Ends every running task, as when a sync request finishes or fails. */
    fun endAll() {
        rootTask = null
        setSyncRequestState(SyncRequestState.Idle)
    }

    private class TaskInfo(
            val initialSyncStep: InitialSyncStep,
            val totalProgress: Int,
            val parent: TaskInfo?,
            val parentWeight: Float
    ) {
        var child: TaskInfo? = null
        var currentProgress = 0f
        var offset = 0f

        fun leaf(): TaskInfo = child?.leaf() ?: this

        /** Sets this task's progress, in 0..totalProgress, and moves its parents along by their weights. */
        fun setProgress(progress: Float) {
            currentProgress = progress
            parent?.let {
                val share = it.totalProgress * parentWeight * (progress / totalProgress)
                it.setProgress(it.offset + share)
            }
        }
    }
}
