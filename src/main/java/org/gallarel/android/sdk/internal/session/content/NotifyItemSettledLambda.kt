package org.gallarel.android.sdk.internal.session.content

import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker

/**
 * Drops the event id from the settled gallery items and marks it as `Success`.
 */
internal class NotifyItemSettledLambda(
    private val body: UploadContentTaskBody,
) : (String) -> Unit {
    override fun invoke(it: String) {
        body.contentUploadStateTracker.apply {
            // Removed from settledGalleryItems first, so it is no longer listed there when Success
            // is set.
            settledGalleryItems.remove(it)
            updateState(it, ContentUploadStateTracker.State.Success)
        }
    }
}
