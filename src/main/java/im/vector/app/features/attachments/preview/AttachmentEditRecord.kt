package im.vector.app.features.attachments.preview

import im.vector.app.features.attachments.editor.AttachmentEdits
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData

/** An editor's export: the attachment it was made from and the edits that made it. */
data class AttachmentEditRecord(
        val original: ContentAttachmentData,
        val edits: AttachmentEdits?,
)
