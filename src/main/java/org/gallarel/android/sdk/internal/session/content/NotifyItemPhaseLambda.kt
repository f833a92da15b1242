package org.gallarel.android.sdk.internal.session.content

/**
 * Forwards the item's gallery progress to the body's upload state tracker.
 */
internal class NotifyItemPhaseLambda(
    private val body: UploadContentTaskBody,
    private val index: Int?,
    private val sizes: List<Long>,
    private val itemCurrent: Long,
    private val itemTotal: Long,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // index may be null; all values go to the tracker as given.
        body.contentUploadStateTracker.setGalleryProgress(it, index, sizes, itemCurrent, itemTotal)
    }
}
