/*
 * Uploads one editable image's local file while holding a permit from a shared semaphore, which
 * caps how many uploads run at once. On success, the image takes the returned URL and, if present,
 * its info. Any other error is stored in the shared firstFailure holder, which keeps only the
 * earliest one.
 */
package im.vector.app.features.imagepack.edit

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Handles the uploading of a local image to the server in the context of an [ImagePackEditFragment].
 */
internal class UploadLocalImageTask(
        private val semaphore: Semaphore,
        private val image: EditableImage,
        private val fragment: ImagePackEditFragment,
        private val firstFailure: Ref.ObjectRef<Throwable?>,
        private val onDone: () -> Unit,
) {

    /**
     * Uploads a local image file to the server.
     */
    suspend fun run() {
        semaphore.withPermit {
            // An image with no local file returns early, releasing the permit without calling
            // onDone.
            val local = image.local ?: return
            try {
                val height = local.height
                val width = local.width
                // Dimensions are passed only when both are positive. For example, width 512 and
                // height 0 sends null.
                val uploadResult = fragment.archiver.uploadImageFile(local.file, local.mimeType, image.shortcode, image.body, local.compress, width.takeIf { it > 0 && height > 0 }?.let { width to height })
                image.mxcUrl = uploadResult.url
                uploadResult.info?.let { image.info = it }
            } catch (err: CancellationException) {
                throw err
            } catch (err: Throwable) {
                if (firstFailure.element == null) {
                    firstFailure.element = err
                }
            }
            // Called after a success or a recorded failure, but skipped when cancellation is
            // rethrown.
            onDone()
        }
    }
}
