/*
 * Turns byte-level upload progress into Uploading(current, total) updates on the body's state
 * tracker, routed through notifyItemPhase together with the item's byte counts.
 */
package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.internal.network.ProgressRequestBody
import org.gallarel.android.sdk.internal.worker.SessionSafeTaskContext

/**
 * Byte-level upload progress listener. No-op once the worker stopped.
 */
internal class UploadProgressListener(
    private val context: SessionSafeTaskContext,
    private val body: UploadContentTaskBody,
    private val params: UploadContentWorkerParams,
) : ProgressRequestBody.Listener {
    override fun onProgress(current: Long, total: Long) {
        // Progress that arrives after the worker has stopped is dropped, so no state is written
        // for a stopped worker.
        if (context.worker.isStopped()) return
        body.notifyItemPhase(params, current, total, ProgressUploadingLambda(body, current, total))
    }
}
