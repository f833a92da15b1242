package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker

/**
 * Forwards a (current, total) progress pair of the current item through
 * [UploadContentTaskBody.notifyItemPhase], without byte counts for the item.
 */
internal class ItemPhaseReporter(
    private val body: UploadContentTaskBody,
    private val params: UploadContentWorkerParams,
) : (Int, Int) -> Unit {
    override fun invoke(current: Int, total: Int) {
        // Byte counts are zero because this phase reports steps, not bytes; the Int pair is
        // widened to Long for Encrypting.
        body.notifyItemPhase(params, 0L, 0L) {
            body.contentUploadStateTracker.updateState(it, ContentUploadStateTracker.State.Encrypting(current.toLong(), total.toLong()))
        }
    }
}
