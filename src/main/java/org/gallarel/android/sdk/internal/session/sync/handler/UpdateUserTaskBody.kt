/*
 * Runs as a background task. It reads the user id list stored in the file named by the params and
 * asks the profile task for each user in turn. The file is deleted once the whole list has been
 * worked through, or when the task reports an error. A network connection failure returns Retry
 * and leaves the file in place, so the next run starts again from the same list.
 */
package org.gallarel.android.sdk.internal.session.sync.handler

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerParams
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask
import org.gallarel.android.sdk.internal.worker.BackgroundTaskBody
import org.gallarel.android.sdk.internal.worker.BackgroundTaskContext
import org.gallarel.android.sdk.internal.worker.BackgroundTaskOutcome

/**
 * Fetches again the profiles of the users listed in the work's file, which the profile task keeps
 * in the session's database, then drops the file. A lost connection has the work run again later.
 */
internal class UpdateUserTaskBody(
        @Suppress("unused") private val database: SessionSqlDatabaseImpl,
        @Suppress("unused") private val dispatcher: CoroutineDispatcher,
        @Suppress("unused") private val stores: SessionStores,
        private val updateTrustWorkerDataRepository: UpdateTrustWorkerDataRepository,
        private val getProfileInfoTask: DefaultGetProfileInfoTask,
) : BackgroundTaskBody<UpdateTrustWorkerParams> {

    /**
     * Any failure other than cancellation or a lost connection is dropped, and the loop moves on
     * to the next user.
     */
    override suspend fun execute(params: UpdateTrustWorkerParams, taskContext: BackgroundTaskContext): BackgroundTaskOutcome {
        // With no stored list there is nothing to fetch, so the task ends in Success.
        val userIds = updateTrustWorkerDataRepository.getParam(params.filename) ?: return BackgroundTaskOutcome.Success
        userIds.forEach { userId ->
            val failure = runCatching { getProfileInfoTask.execute(userId) }.exceptionOrNull()
            // runCatching also catches coroutine cancellation, so it is thrown again to let the
            // cancellation reach the caller.
            if (failure is CancellationException) throw failure
            // Retry is returned before the delete below, so the file survives. The next run
            // fetches every user on the list again, including those already done in this run.
            if (failure is Failure.NetworkConnection) return BackgroundTaskOutcome.Retry
        }
        // Reached only when no fetch ended in a lost connection.
        updateTrustWorkerDataRepository.delete(params.filename)
        return BackgroundTaskOutcome.Success
    }

    /**
     * Deletes the list and reports Success, so a failed task is not run again with the same file.
     */
    override fun onError(params: UpdateTrustWorkerParams, errorMessage: String?): BackgroundTaskOutcome {
        updateTrustWorkerDataRepository.delete(params.filename)
        return BackgroundTaskOutcome.Success
    }
}
