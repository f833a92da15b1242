package im.vector.app.features.attachments.preview

import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import java.io.Serializable

/** What the preview screen is opened with: the attachments chosen to send. */
data class AttachmentsPreviewArgs(
        val attachments: List<ContentAttachmentData>,
) : Serializable
