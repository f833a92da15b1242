package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker

/**
 * Marks the given event id as `Uploading(current, total)` in the body's upload state tracker.
 */
internal class ProgressUploadingLambda(
    private val body: UploadContentTaskBody,
    private val current: Long,
    private val total: Long,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // current and total are fixed at construction, so each progress event needs its own
        // instance.
        body.contentUploadStateTracker.updateState(it, ContentUploadStateTracker.State.Uploading(current, total))
    }
}
