/*
 * Describes an exported image: its uri, pixel size, byte size, MIME type and the edits applied;
 * toString prints it under the shorter name Output.
 */
package im.vector.app.features.attachments.editor.image

import android.net.Uri

data class ImageEditorActivityOutput(
        val uri: Uri,
        val width: Int,
        val height: Int,
        val size: Long,
        val mimeType: String,
        val edits: ImageEditorEdits,
) {
    override fun toString(): String =
            "Output(uri=$uri, width=$width, height=$height, size=$size, mimeType=$mimeType, edits=$edits)"
}
