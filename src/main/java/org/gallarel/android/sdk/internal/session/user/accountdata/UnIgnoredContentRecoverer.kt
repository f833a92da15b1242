package org.gallarel.android.sdk.internal.session.user.accountdata

import dagger.Lazy
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.internal.task.Task
import org.gallarel.android.sdk.internal.task.TaskExecutor

/**
 * Fetches again, in the background, the past messages of the users the account took off its
 * ignore list (as [PendingUnIgnoreStore] keeps them); users whose fetch fails stay pending for the
 * next call.
 */
internal class UnIgnoredContentRecoverer(
        private val userId: String,
        private val pendingUnIgnoreStore: PendingUnIgnoreStore,
        private val taskExecutor: TaskExecutor,
        private val fetchUnignoredContentTask: Lazy<out Task<Set<String>, Unit>>,
) {
    fun recover() {
        val unIgnoredUserIds = pendingUnIgnoreStore.take(userId)
        if (unIgnoredUserIds.isEmpty()) return
        taskExecutor.executorScope.launch(taskExecutor.dispatchers.io) {
            runCatching { fetchUnignoredContentTask.get().execute(unIgnoredUserIds) }
                    .onFailure { pendingUnIgnoreStore.add(userId, unIgnoredUserIds) }
        }
    }
}
