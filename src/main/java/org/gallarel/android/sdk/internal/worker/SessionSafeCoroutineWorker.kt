package org.gallarel.android.sdk.internal.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.session.`DaggerAndroidSessionComponent$AndroidSessionComponentImpl`

/**
 * A worker of one session: it reads its input, finds the session's graph, has the subclass take
 * what it needs from it, and runs the subclass's [body]. An input that says an earlier step
 * failed goes to the body's error path instead, so the chain after it ends with that failure.
 */
internal abstract class SessionSafeCoroutineWorker<PARAM : SessionWorkerParams>(
        context: Context,
        workerParameters: WorkerParameters,
        private val sessionManager: SessionManager,
        private val paramClass: Class<PARAM>
) : CoroutineWorker(context, workerParameters) {

    abstract fun body(): BackgroundTaskBody<PARAM>

    abstract fun injectWith(injector: `DaggerAndroidSessionComponent$AndroidSessionComponentImpl`)

    final override suspend fun doWork(): Result {
        val params = runCatching { fromWorkerData(paramClass, inputData) }.getOrNull() ?: return Result.failure()
        val component = sessionManager.getSessionComponent(params.sessionId) ?: return Result.failure()
        injectWith(component as `DaggerAndroidSessionComponent$AndroidSessionComponentImpl`)
        val outcome = params.lastFailureMessage?.let { body().onError(params, it) } ?: try {
            body().execute(params, SessionSafeTaskContext(this))
        } catch (throwable: Throwable) {
            body().onError(params, throwable.localizedMessage)
        }
        return when (outcome) {
            BackgroundTaskOutcome.Success -> Result.success()
            BackgroundTaskOutcome.Retry -> Result.retry()
            is BackgroundTaskOutcome.SuccessWith<*> -> Result.success(toWorkerData(outcome.params))
        }
    }
}
