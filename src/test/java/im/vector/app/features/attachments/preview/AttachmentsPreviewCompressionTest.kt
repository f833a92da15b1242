/*
 * Tests per-attachment compression choices in AttachmentsPreviewViewModel, with Mavericks set to
 * apply state changes synchronously. A JPEG stored sideways is shown upright, its width and height
 * swapped by its EXIF orientation. Choices are stored under the attachment's stable id. Setting
 * new compression settings and clearing keep-original are checked against that id, and default
 * settings remove the entry instead of storing it.
 */
package im.vector.app.features.attachments.preview

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.coroutines.EmptyCoroutineContext

/** The compression sheet's choices: kept per attachment, the default left out, a linked width bringing its height. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachmentsPreviewCompressionTest {

    @Test
    fun compressionIsKeptPerAttachmentAndTheDefaultIsDropped() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        // State changes run at once on the calling thread.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Unconfined, Dispatchers.Unconfined, EmptyCoroutineContext)
        // A portrait photo stored sideways: EXIF orientation 6 turns 4000x3000 into 3000x4000.
        val photo = ContentAttachmentData(width = 4000, height = 3000, exifOrientation = 6, queryUri = "content://a/1", mimeType = "image/jpeg", type = ContentAttachmentData.Type.IMAGE)
        // Orientation 6 swaps the stored 4000x3000, so the shown width is 3000.
        assertEquals(3000L, photo.displayWidth)
        val viewModel = AttachmentsPreviewViewModel(AttachmentsPreviewViewState(AttachmentsPreviewArgs(listOf(photo))))
        // Choices are keyed by this id, not by the attachment's list position.
        val id = withState(viewModel) { it.stableIdOf(photo) }

        // A width of 1500 at ratio 0.75 (3000 / 4000) gives a height of 1500 / 0.75 = 2000.
        val settings = CompressionSettings(width = 3000, height = 4000).withWidth(0.75f, 1500)
        assertEquals(2000, settings.height)
        // Turns keep-original on first, so that the clear below has something to remove.
        viewModel.handle(AttachmentsPreviewAction.SetKeepOriginalSize(true))
        viewModel.setCompressionSettings(id, settings)
        viewModel.clearKeepOriginalSize(id)
        withState(viewModel) {
            assertEquals(settings, it.compressionSettings[id])
            assertFalse(id in it.keepOriginalSize)
        }

        // Default settings remove the attachment's entry instead of storing a no-op value.
        viewModel.setCompressionSettings(id, CompressionSettings())
        withState(viewModel) { assertFalse(id in it.compressionSettings) }
    }
}
