/*
 * Runs a redaction as a background task by mapping the worker params into RedactEventTask.Params
 * and passing them to DefaultRedactEventTask. A network connection failure asks for a retry. Any
 * other failure ends as SuccessWith, carrying the params plus the error text, and a run without an
 * exception returns Success.
 */
package org.gallarel.android.sdk.internal.session.room.send

import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultRedactEventTask
import org.gallarel.android.sdk.internal.crypto.tasks.RedactEventTask
import org.gallarel.android.sdk.internal.worker.BackgroundTaskBody
import org.gallarel.android.sdk.internal.worker.BackgroundTaskContext
import org.gallarel.android.sdk.internal.worker.BackgroundTaskOutcome

internal class RedactEventTaskBody(
    private val redactEventTask: DefaultRedactEventTask
) : BackgroundTaskBody<RedactEventWorkerParams> {
    override suspend fun execute(params: RedactEventWorkerParams, taskContext: BackgroundTaskContext): BackgroundTaskOutcome {
        runCatching {
            redactEventTask.execute(
                RedactEventTask.Params(
                    params.txID,
                    params.roomId,
                    params.eventId,
                    params.reason,
                    params.withRelTypes
                )
            )
        }.exceptionOrNull()?.let { e ->
            return if (e is Failure.NetworkConnection) {
                BackgroundTaskOutcome.Retry
            } else {
                // Failures other than network connection are not retried; the message may be null
                // when the exception carries none.
                onError(params, e.localizedMessage)
            }
        }

        return BackgroundTaskOutcome.Success
    }

    /**
     * copy keeps every other field, so the params come back unchanged apart from
     * lastFailureMessage.
     */
    override fun onError(params: RedactEventWorkerParams, errorMessage: String?): BackgroundTaskOutcome.SuccessWith<RedactEventWorkerParams> {
        return BackgroundTaskOutcome.SuccessWith(
            params.copy(lastFailureMessage = errorMessage)
        )
    }
}
