package im.vector.app.features.attachments.preview

import im.vector.app.databinding.ActivitySimpleBinding


/**
 * Shows the attachments chosen to send, before they are sent; it gives back the chosen ones, their captions and spoiler marks.
 */
class AttachmentsPreviewActivity : Hilt_AttachmentsPreviewActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
