package im.vector.app.features.attachments.preview

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData

/**
 * The attachments about to be sent and the per-attachment choices made on them. Choices are keyed
 * by stable id: an edit's export replaces the queryUri, and [stableIdAliases] maps the new one
 * back to the id the attachment started with.
 */
data class AttachmentsPreviewViewState(
        val attachments: List<ContentAttachmentData>,
        val currentAttachmentIndex: Int = 0,
        val editRecords: Map<String, AttachmentEditRecord> = emptyMap(),
        val stableIdAliases: Map<String, String> = emptyMap(),
        val compressionSettings: Map<String, CompressionSettings> = emptyMap(),
        val keepOriginalSize: Set<String> = emptySet(),
        val sendAsSpoiler: Set<String> = emptySet(),
        val captions: Map<String, String> = emptyMap(),
        val sharesOneCaption: Boolean = false,
) : MavericksState {

    constructor(args: AttachmentsPreviewArgs) : this(attachments = args.attachments)

    fun stableIdOf(attachment: ContentAttachmentData): String =
            stableIdAliases[attachment.queryUri] ?: attachment.queryUri
}
