/*
 * Tracks one local event ID on a tracker whose dispatchers are all Unconfined, so updates reach
 * the listener on the calling thread. It checks gallery progress, a settle call for something that
 * is not a gallery, and the last state heard.
 */
package org.gallarel.android.sdk.internal.session.content

import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.content.ContentUploadStateTracker
import org.junit.Assert.assertEquals
import org.junit.Test

/** A gallery's progress counts its settled items in full and the current one in part. */
class DefaultContentUploadStateTrackerTest {
    private val tracker = DefaultContentUploadStateTracker(
            MatrixCoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined))

    @Test
    fun galleryProgressAddsSettledItemsToTheCurrentOne() {
        val heard = mutableListOf<ContentUploadStateTracker.State>()
        tracker.track("\$local.1", object : ContentUploadStateTracker.UpdateListener {
            override fun onUpdate(state: ContentUploadStateTracker.State) {
                heard += state
            }
        })
        val sizes = listOf(100L, 200L, 300L)
        // Item 0 of the sizes 100, 200 and 300 is settled, so it counts in full as 100.
        tracker.setGalleryItemSettled(0, "\$local.1", sizes)
        tracker.setGalleryProgress("\$local.1", 1, sizes, 50L, 200L)
        val state = tracker.getState("\$local.1") as ContentUploadStateTracker.State.UploadingGallery
        // The 100 settled plus 50 of item 1's 200 gives 150; the total is the sum of all sizes,
        // 600.
        assertEquals(150L, state.current)
        assertEquals(600L, state.total)

        // Not a gallery: nothing settles.
        tracker.setGalleryItemSettled(null, "\$local.1", sizes)
        // The UploadingGallery state is unchanged and equals the one read before.
        assertEquals(state, tracker.getState("\$local.1"))

        tracker.updateState("\$local.1", ContentUploadStateTracker.State.Success)
        // Tracking delivered Idle first, before any gallery state, and the Success from
        // updateState was the last state heard.
        assertEquals(listOf(ContentUploadStateTracker.State.Idle), heard.take(1))
        assertEquals(ContentUploadStateTracker.State.Success, heard.last())
    }
}
