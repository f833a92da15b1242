package org.gallarel.android.sdk.internal.worker

/** The work a session's background worker does with its input, once the session is there. */
internal interface BackgroundTaskBody<PARAM : SessionWorkerParams> {
    suspend fun execute(params: PARAM, taskContext: BackgroundTaskContext): BackgroundTaskOutcome

    /** What the work ends with when it cannot run or fails for good; [errorMessage] says why. */
    fun onError(params: PARAM, errorMessage: String?): BackgroundTaskOutcome
}

/** How a background task ended: done, to be run again later, or done with an input for the work chained after it. */
internal sealed class BackgroundTaskOutcome {
    object Success : BackgroundTaskOutcome()
    object Retry : BackgroundTaskOutcome()
    data class SuccessWith<P : SessionWorkerParams>(val params: P) : BackgroundTaskOutcome()
}

/** What a running task may ask of the worker that runs it. */
internal interface BackgroundTaskContext
