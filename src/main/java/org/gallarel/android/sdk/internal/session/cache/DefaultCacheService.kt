package org.gallarel.android.sdk.internal.session.cache

import kotlinx.coroutines.async
import org.gallarel.android.sdk.internal.task.TaskExecutor

/** Clears what the session keeps of the server's data, so that the next sync fetches it all again. */
internal class DefaultCacheService(
        private val clearCacheTask: ClearCacheTask,
        private val taskExecutor: TaskExecutor,
) {
    /** Runs in the executor's scope, so a caller that goes away does not leave the tables half emptied. */
    suspend fun clearCache() {
        taskExecutor.executorScope.async(taskExecutor.dispatchers.io) { clearCacheTask.execute(Unit) }.await()
    }
}
