package im.vector.app.features.media

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import im.vector.app.core.glide.GlideApp
import im.vector.app.core.ui.model.Size
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.DefaultSession
import timber.log.Timber
import java.io.File

/**
 * The attachments the full-screen viewer pages through: it renders each one and finds its file.
 */
open class BaseAttachmentProvider(
        val attachments: List<AttachmentData>,
        private val imageContentRenderer: ImageContentRenderer,
        private val session: Session? = null,
) {

    fun getItemCount() = attachments.size

    fun getAttachmentInfo(position: Int): AttachmentData = attachments[position]

    /** Draws the attachment at [position] whole and at full size into [imageView]: the image, or a video's poster. */
    fun render(position: Int, imageView: ImageView) {
        val data = when (val attachment = attachments[position]) {
            is ImageContentRenderer.Data -> attachment
            is VideoContentRenderer.Data -> attachment.thumbnailMediaData
            else -> return
        }
        imageContentRenderer.createGlideRequest(data, ImageContentRenderer.Mode.FULL_SIZE, GlideApp.with(imageView), Size(data.maxWidth, data.maxHeight))
                .fitCenter()
                .into(imageView)
    }

    /** Loads the picture of the attachment at [position] (or a video's poster) into [target], whole and at full size. */
    fun render(position: Int, target: CustomViewTarget<*, Drawable>) {
        val data = when (val attachment = attachments[position]) {
            is ImageContentRenderer.Data -> attachment
            is VideoContentRenderer.Data -> attachment.thumbnailMediaData
            else -> return
        }
        imageContentRenderer.createGlideRequest(data, ImageContentRenderer.Mode.FULL_SIZE, GlideApp.with(target.view), Size(data.maxWidth, data.maxHeight))
                .fitCenter()
                .into(target)
    }

    /**
     * The file of the attachment at [position]: its copy on the device, else the session's
     * download of it (decrypted), fetched first when the media cache lacks it; null when it cannot
     * be had. It may download, so it is called off the main thread.
     */
    open fun getFileForSharing(position: Int): File? {
        val data = attachments.getOrNull(position) ?: return null
        (data as? ImageContentRenderer.Data)?.let { imageContentRenderer.localCopyOf(it) }?.let { return it }
        val url = data.url ?: return null
        val fileService = (session as? DefaultSession)?.fileService() ?: return null
        return try {
            runBlocking { fileService.downloadFile(data.filename, data.mimeType, url, data.elementToDecrypt) }
        } catch (e: Exception) {
            Timber.w(e, "Unable to get the file of $url")
            null
        }
    }
}
