package im.vector.app.features.attachments.preview

import android.net.Uri
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.coroutines.EmptyCoroutineContext

/** The attachment preview's state when an editor replaces a file and when files are removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachmentsPreviewViewModelTest {

    @Before
    fun setUp() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        // State changes run at once on the calling thread.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Unconfined, Dispatchers.Unconfined, EmptyCoroutineContext)
    }

    private fun video(uri: String) = ContentAttachmentData(size = 9, duration = 4000, name = "clip.mp4", queryUri = uri,
            mimeType = "video/mp4", type = ContentAttachmentData.Type.VIDEO)

    @Test
    fun aReplacingExportKeepsTheAttachmentIdentityAndARemovalClampsTheIndex() {
        val first = video("content://a")
        val viewModel = AttachmentsPreviewViewModel(AttachmentsPreviewViewState(listOf(first, video("content://b"))))
        viewModel.handle(AttachmentsPreviewAction.SetCompression(CompressionSettings(quality = 40)))

        // A frame of the video exported as an image: the name follows the new type, the duration goes.
        viewModel.handle(AttachmentsPreviewAction.UpdateCurrentAttachment(Uri.parse("file:///frame.png"),
                ContentAttachmentData.Type.IMAGE, mimeType = "image/png", editRecord = AttachmentEditRecord(first, null)))
        val state = withState(viewModel) { it }
        val replaced = state.attachments[0]
        assertEquals("clip.png", replaced.name)
        assertEquals(null, replaced.duration)
        assertEquals(ContentAttachmentData.Type.IMAGE, replaced.type)
        // Choices stay on the first stable id, the compression of the replaced file is dropped.
        assertEquals("content://a", state.stableIdOf(replaced))
        assertTrue(state.compressionSettings.isEmpty())

        // Restoring the original brings the video back.
        viewModel.handle(AttachmentsPreviewAction.RestoreOriginalAttachment)
        assertEquals(first, withState(viewModel) { it.attachments[0] })

        // Removing the last attachment moves the selection onto the new last one.
        viewModel.handle(AttachmentsPreviewAction.SetCurrentAttachment(1))
        viewModel.handle(AttachmentsPreviewAction.RemoveCurrentAttachment)
        assertEquals(0, withState(viewModel) { it.currentAttachmentIndex })
        viewModel.handle(AttachmentsPreviewAction.RemoveCurrentAttachment)
        assertEquals(-1, withState(viewModel) { it.currentAttachmentIndex })
    }
}
