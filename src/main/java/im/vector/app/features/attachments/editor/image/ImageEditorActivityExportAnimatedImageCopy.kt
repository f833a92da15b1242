package im.vector.app.features.attachments.editor.image

import java.io.File
import java.io.FileOutputStream

/**
 * Copies the animated source image byte for byte into [file] and returns the number of bytes copied.
 */
internal fun ImageEditorActivity.exportAnimatedImageCopy(file: File): Long {
    val uri = this.sourceUri ?: throw UninitializedPropertyAccessException("sourceUri")
    // A null stream is raised as an error rather than treated as an empty copy.
    val input = contentResolver.openInputStream(uri)
        ?: throw IllegalStateException("Unable to read animated avatar")
    // Both streams close even if the copy throws; copyTo returns the byte count.
    return input.use { source ->
        FileOutputStream(file).use { destination ->
            source.copyTo(destination)
        }
    }
}
