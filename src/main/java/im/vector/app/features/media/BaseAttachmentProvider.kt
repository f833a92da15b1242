package im.vector.app.features.media

import android.widget.ImageView
import java.io.File

/**
 * The attachments the full-screen viewer pages through: it renders each one and finds its file.
 */
open class BaseAttachmentProvider(
        val attachments: List<AttachmentData>,
        private val imageContentRenderer: ImageContentRenderer,
) {

    fun getItemCount() = attachments.size

    fun getAttachmentInfo(position: Int): AttachmentData = attachments[position]

    /** Draws the attachment at [position] whole into [imageView]: the image, or a video's poster. */
    fun render(position: Int, imageView: ImageView) {
        val data = when (val attachment = attachments[position]) {
            is ImageContentRenderer.Data -> attachment
            is VideoContentRenderer.Data -> attachment.thumbnailMediaData
            else -> return
        }
        imageContentRenderer.render(data, imageView, data.maxWidth, data.maxHeight, false)
    }

    /** The file of the attachment at [position] when it is on the device; null else. */
    open fun getFileForSharing(position: Int): File? {
        val data = attachments.getOrNull(position) as? ImageContentRenderer.Data ?: return null
        return imageContentRenderer.localCopyOf(data)
    }
}
