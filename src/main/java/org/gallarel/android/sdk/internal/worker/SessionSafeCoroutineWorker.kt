package org.gallarel.android.sdk.internal.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.`DaggerAndroidSessionComponent$AndroidSessionComponentImpl`

/**
 * A worker of one session: it reads its input, finds the session's graph, has the subclass take
 * what it needs from it, and runs the subclass's [body]. An input that says an earlier step
 * failed is passed on without running, so the chain after it ends with that failure.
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
        val params = runCatching { fromData(paramClass, inputData) }.getOrNull() ?: return Result.failure()
        if (params.lastFailureMessage != null) return Result.success(inputData)
        val component = sessionManager.getSessionComponent(params.sessionId) ?: return Result.failure()
        injectWith(component as `DaggerAndroidSessionComponent$AndroidSessionComponentImpl`)
        val outcome = try {
            body().execute(params, SessionSafeTaskContext(this))
        } catch (throwable: Throwable) {
            body().onError(params, throwable.localizedMessage)
        }
        return when (outcome) {
            BackgroundTaskOutcome.Success -> Result.success()
            BackgroundTaskOutcome.Retry -> Result.retry()
            is BackgroundTaskOutcome.SuccessWith<*> -> Result.success(toData(outcome.params))
        }
    }

    companion object {
        private const val KEY_PARAMS = "WORKER_PARAMS_JSON"

        fun <P : SessionWorkerParams> toData(params: P): Data {
            @Suppress("UNCHECKED_CAST")
            val json = MoshiProvider.providesMoshi().adapter(params.javaClass as Class<P>).toJson(params)
            return Data.Builder().putString(KEY_PARAMS, json).build()
        }

        fun <P> fromData(paramClass: Class<P>, data: Data): P? =
                data.getString(KEY_PARAMS)?.let { MoshiProvider.providesMoshi().adapter(paramClass).fromJson(it) }
    }
}
