package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.api.listeners.ProgressListener

/**
 * Video-strip progress listener. Converts progress to a percentage and only
 * reports through [UploadContentTaskBody.notifyItemPhase] when the percentage changes.
 */
internal class StripProgressListener(
    private val body: UploadContentTaskBody,
    private val params: UploadContentWorkerParams,
) : ProgressListener {
    /**
     * -1 so the first callback reports even at 0%.
     */
    var lastPercent = -1
    override fun onProgress(current: Int, total: Int) {
        // A zero total reports 0 instead of dividing by zero; e.g. 3 of 8 gives 37.
        val percent = if (total > 0) 100 * current / total else 0
        if (percent == lastPercent) return
        lastPercent = percent
        body.notifyItemPhase(params, 0L, 0L, StripProgressVideoLambda(body, percent))
    }
}
