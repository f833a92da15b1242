package org.gallarel.android.sdk.internal.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.gallarel.android.sdk.internal.SessionManager

/**
 * Makes the SDK's workers, which find their session through the [sessionManager]: each session
 * worker takes the context, its parameters and the session manager. Other workers are left to
 * WorkManager's default factory.
 */
class MatrixWorkerFactory(private val sessionManager: SessionManager) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            runCatching {
                Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
                        .getConstructor(Context::class.java, WorkerParameters::class.java, SessionManager::class.java)
                        .newInstance(appContext, workerParameters, sessionManager)
            }.getOrNull()
}
