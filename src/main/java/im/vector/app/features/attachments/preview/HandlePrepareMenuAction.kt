package im.vector.app.features.attachments.preview

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData

/**
 * Prepares the toolbar menu for the current attachment: visibility of the
 * edit, compression and send-as-spoiler items, and the spoiler checked state.
 */
internal class HandlePrepareMenuAction(
        private val fragment: AttachmentsPreviewFragment,
        private val menu: Menu,
) : (AttachmentsPreviewViewState) -> MenuItem {
    override fun invoke(state: AttachmentsPreviewViewState): MenuItem {
        // Null when the index is out of range; all three items are then hidden and the spoiler is
        // unchecked.
        val attachment = state.attachments.getOrNull(state.currentAttachmentIndex)
        // Edit is offered for animated formats, still images (not GIF or SVG),
        // editable videos and, from API 18, audio.
        val editable = attachment != null && (
            fragment.animatedFormatOf(attachment) != null ||
            (attachment.type == ContentAttachmentData.Type.IMAGE &&
                attachment.safeMimeType?.startsWith("image/") == true &&
                attachment.safeMimeType != "image/gif" &&
                attachment.safeMimeType != "image/svg+xml") ||
            isVideoEditable(attachment) ||
            (isAudioPreview(attachment) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        )
        menu.findItem(R.id.attachmentsPreviewEditAction).isVisible = editable
        menu.findItem(R.id.attachmentsPreviewCompressionAction).isVisible =
                attachment != null && isCompressible(attachment)
        val spoiler = menu.findItem(R.id.attachmentsPreviewSendAsSpoilerAction)
        // Send-as-spoiler applies only to media types; other attachment types never show it.
        spoiler.isVisible = attachment != null && attachment.type in setOf(
                ContentAttachmentData.Type.IMAGE,
                ContentAttachmentData.Type.VIDEO,
                ContentAttachmentData.Type.AUDIO,
                ContentAttachmentData.Type.VOICE_MESSAGE,
        )
        // The checked state is looked up by stable id, not by the attachment's position in the
        // list.
        spoiler.isChecked = attachment != null && state.stableIdOf(attachment) in state.sendAsSpoiler
        return spoiler
    }
}
