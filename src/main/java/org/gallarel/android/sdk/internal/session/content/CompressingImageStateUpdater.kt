package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker

/**
 * Marks the given event id as `CompressingImage` in the body's upload state tracker.
 */
internal class CompressingImageStateUpdater(
    private val body: UploadContentTaskBody,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // `it` is the event id; CompressingImage carries no progress values, unlike Uploading.
        body.contentUploadStateTracker.updateState(it, ContentUploadStateTracker.State.CompressingImage)
    }
}
