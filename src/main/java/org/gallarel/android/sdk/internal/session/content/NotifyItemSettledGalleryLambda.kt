package org.gallarel.android.sdk.internal.session.content

/**
 * Marks the gallery item at [index] as settled in the body's upload state tracker.
 */
internal class NotifyItemSettledGalleryLambda(
    private val body: UploadContentTaskBody,
    private val index: Int?,
    private val sizes: List<Long>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Note argument order: index comes before the event id here, unlike setGalleryProgress.
        body.contentUploadStateTracker.setGalleryItemSettled(index, it, sizes)
    }
}
