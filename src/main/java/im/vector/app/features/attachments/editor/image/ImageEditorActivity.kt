package im.vector.app.features.attachments.editor.image

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity

/**
 * Edits an image attachment before it is sent.
 */
class ImageEditorActivity : Hilt_MainActivity(1) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
