/*
 * Actions the preview's view model handles: choosing, removing or restoring the current
 * attachment, replacing it with an editor's export, and setting compression, original size,
 * spoiler, caption and whether one caption is shared. Objects carry nothing; data classes carry
 * the new value.
 */
package im.vector.app.features.attachments.preview

import android.net.Uri
import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData

sealed interface AttachmentsPreviewAction : VectorViewModelAction {
    /**
     * A position in the attachments list, as the big list's snap listener reports it.
     */
    data class SetCurrentAttachment(val index: Int) : AttachmentsPreviewAction
    object RemoveCurrentAttachment : AttachmentsPreviewAction
    /**
     * Sent when an editor's result asks for the attachment as it was before editing.
     */
    object RestoreOriginalAttachment : AttachmentsPreviewAction

    /** An editor's export replaces the current attachment; null fields keep the current values. */
    data class UpdateCurrentAttachment(
            val newUri: Uri,
            val replacementType: ContentAttachmentData.Type? = null,
            val mimeType: String? = null,
            val width: Long? = null,
            val height: Long? = null,
            val size: Long? = null,
            val duration: Long? = null,
            val editRecord: AttachmentEditRecord? = null,
    ) : AttachmentsPreviewAction

    data class SetCompression(val settings: CompressionSettings) : AttachmentsPreviewAction
    data class SetKeepOriginalSize(val keep: Boolean) : AttachmentsPreviewAction
    data class SetSendAsSpoiler(val sendAsSpoiler: Boolean) : AttachmentsPreviewAction
    data class SetCaption(val caption: String) : AttachmentsPreviewAction
    data class SetSharesOneCaption(val shared: Boolean) : AttachmentsPreviewAction
}
