/*
 * Builds one big-page model per attachment, in list order, each keyed by the state's stable id for
 * that attachment. Only the page at currentAttachmentIndex is marked active, and every page is
 * given the same playback listener.
 */
package im.vector.app.features.attachments.preview

import com.airbnb.epoxy.TypedEpoxyController

/**
 * One big page per attachment; only the current page may play.
 */
class AttachmentBigPreviewController(
        private val playbackListener: VideoPlaybackListener,
) : TypedEpoxyController<AttachmentsPreviewViewState>() {

    override fun buildModels(data: AttachmentsPreviewViewState) {
        data.attachments.forEachIndexed { index, attachment ->
            add(AttachmentBigPreviewItem_().apply {
                id(data.stableIdOf(attachment))
                this.attachment = attachment
                activePage = index == data.currentAttachmentIndex
                playbackListener = this@AttachmentBigPreviewController.playbackListener
            })
        }
    }
}
