package org.gallarel.android.sdk.internal.session.room.send

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.content.UploadContentWorkerParams
import org.gallarel.android.sdk.internal.worker.fromWorkerData
import org.gallarel.android.sdk.internal.worker.toWorkerData
import java.util.concurrent.TimeUnit

/**
 * The session's media send chains: the uploads of one send side by side, then the worker that hands its echoes on to be sent, as
 * one chain of the session's work named by the session and the echo. The workers are named as
 * WorkManager names them, by class name (MatrixWorkerFactory makes them).
 */
internal class MediaSendChains(private val sessionId: String, private val workManagerTaskScheduler: WorkManagerTaskScheduler) {

    fun enqueue(localEcho: LocalEchoIdentifiers, uploads: List<UploadContentWorkerParams>) {
        val dispatch = request(DISPATCHER_WORKER, toWorkerData(
                MultipleEventSendingDispatcherWorkerParams(sessionId, uploads.first().localEchoIds, uploads.first().isEncrypted)))
        workManagerTaskScheduler.enqueueChain(chainName(localEcho), uploads.map { request(UPLOAD_WORKER, toWorkerData(it)) }, dispatch)
    }

    fun cancel(localEcho: LocalEchoIdentifiers) = workManagerTaskScheduler.cancelUniqueWork(chainName(localEcho))

    /** The uploads of [localEcho]'s chain that failed, as they handed their input on; none once WorkManager has pruned the chain. */
    fun failedUploads(localEcho: LocalEchoIdentifiers) = workManagerTaskScheduler.getOutputs(chainName(localEcho)).mapNotNull { output ->
        runCatching { fromWorkerData(UploadContentWorkerParams::class.java, output) }.getOrNull()?.takeIf { it.lastFailureMessage != null }
    }

    private fun chainName(localEcho: LocalEchoIdentifiers) = "${sessionId}_media_${localEcho.eventId}"

    private fun request(worker: String, data: Data) = OneTimeWorkRequest.Builder(Class.forName(worker).asSubclass(ListenableWorker::class.java))
            .setInputData(data)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000L, TimeUnit.MILLISECONDS)
            .build()

    private companion object {
        const val UPLOAD_WORKER = "org.gallarel.android.sdk.internal.session.content.UploadContentWorker"
        const val DISPATCHER_WORKER = "org.gallarel.android.sdk.internal.session.room.send.MultipleEventSendingDispatcherWorker"
    }
}
