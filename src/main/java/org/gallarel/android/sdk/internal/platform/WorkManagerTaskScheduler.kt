package org.gallarel.android.sdk.internal.platform

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Hands the session's background tasks to WorkManager, each chain under a unique name (the
 * session id for the session's own work). [workConfig] is the graph's view of the session's
 * credentials and homeserver capabilities that the tasks are set up from.
 */
internal class WorkManagerTaskScheduler(
        private val workManager: WorkManager,
        @Suppress("unused") private val workConfig: Any,
) {
    /** Runs [first] side by side, then [then] with their outputs, as the chain [uniqueWorkName]. */
    fun enqueueChain(uniqueWorkName: String, first: List<OneTimeWorkRequest>, then: OneTimeWorkRequest) {
        workManager.beginUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, first).then(then).enqueue()
    }

    /** Stops the pending and running work of the chain [uniqueWorkName]. */
    fun cancelUniqueWork(uniqueWorkName: String) {
        workManager.cancelUniqueWork(uniqueWorkName)
    }

    /** The outputs of the chain [uniqueWorkName]'s work, while WorkManager keeps it. */
    fun getOutputs(uniqueWorkName: String): List<Data> = workManager.getWorkInfosForUniqueWork(uniqueWorkName).get().map { it.outputData }
}
