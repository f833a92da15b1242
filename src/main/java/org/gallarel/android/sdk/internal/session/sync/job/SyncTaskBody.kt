package org.gallarel.android.sdk.internal.session.sync.job

import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncTask
import org.gallarel.android.sdk.internal.session.sync.`SyncTask$Params`
import org.gallarel.android.sdk.internal.worker.BackgroundTaskBody
import org.gallarel.android.sdk.internal.worker.BackgroundTaskContext
import org.gallarel.android.sdk.internal.worker.BackgroundTaskOutcome

/**
 * What [SyncWorker] runs: one sync request of the session with the params' long-poll timeout,
 * leaving the user's presence as it is. Without a connection the work is tried again later.
 */
internal class SyncTaskBody(
        private val syncTask: DefaultSyncTask,
        @Suppress("unused") private val workManagerTaskScheduler: WorkManagerTaskScheduler,
) : BackgroundTaskBody<SyncWorkerParams> {
    override suspend fun execute(params: SyncWorkerParams, taskContext: BackgroundTaskContext): BackgroundTaskOutcome {
        return try {
            syncTask.execute(`SyncTask$Params`(params.timeout, null, false))
            BackgroundTaskOutcome.Success
        } catch (failure: Failure.NetworkConnection) {
            BackgroundTaskOutcome.Retry
        }
    }

    override fun onError(params: SyncWorkerParams, errorMessage: String?): BackgroundTaskOutcome = BackgroundTaskOutcome.Success
}
