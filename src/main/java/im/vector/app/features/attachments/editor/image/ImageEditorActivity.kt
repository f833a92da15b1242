package im.vector.app.features.attachments.editor.image

import android.content.Context
import android.content.Intent
import android.net.Uri
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity

/**
 * Edits an image attachment before it is sent.
 */
class ImageEditorActivity : Hilt_MainActivity(1) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    companion object {
        /**
         * Opens the editor on the image at [uri]; [edits] reopens it where an earlier edit left it, and a
         * target size scales the export.
         */
        fun newIntent(
                context: Context,
                uri: Uri,
                displayName: String?,
                mimeType: String?,
                edits: ImageEditorEdits?,
                targetWidth: Int?,
                targetHeight: Int?,
        ): Intent = Intent(context, ImageEditorActivity::class.java).apply {
            putExtra("EXTRA_SOURCE_URI", uri.toString())
            putExtra("EXTRA_DISPLAY_NAME", displayName)
            putExtra("EXTRA_MIME_TYPE", mimeType)
            putExtra("EXTRA_EDITS", edits)
            targetWidth?.let { putExtra("EXTRA_TARGET_WIDTH", it) }
            targetHeight?.let { putExtra("EXTRA_TARGET_HEIGHT", it) }
        }
    }
}
