package im.vector.app.features.attachments.preview

import android.net.Uri
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData

/** The mime type, guessed from the name when none was given. */
val ContentAttachmentData.safeMimeType: String?
    get() = getSafeMimeType()

/** The uri of [attachment]'s file. */
fun getQueryUriAndroid(attachment: ContentAttachmentData): Uri = attachment.queryUriAndroid

/** Audio shows a backdrop and a waveform instead of a picture. */
fun isAudioPreview(attachment: ContentAttachmentData): Boolean =
        attachment.type == ContentAttachmentData.Type.AUDIO ||
                attachment.type == ContentAttachmentData.Type.VOICE_MESSAGE ||
                attachment.safeMimeType?.startsWith("audio/") == true

/** Still images (not GIF or SVG, which are sent as they are) and videos are compressed before sending. */
fun isCompressible(attachment: ContentAttachmentData): Boolean {
    val mime = attachment.safeMimeType
    return when (attachment.type) {
        ContentAttachmentData.Type.IMAGE -> mime != "image/gif" && mime != "image/svg+xml"
        ContentAttachmentData.Type.VIDEO -> true
        else -> false
    }
}

/** A video the video editor can open. */
fun isVideoEditable(attachment: ContentAttachmentData): Boolean =
        attachment.type == ContentAttachmentData.Type.VIDEO || attachment.safeMimeType?.startsWith("video/") == true

/** The caption typed for [attachment], empty when none. */
fun AttachmentsPreviewViewState.captionOf(attachment: ContentAttachmentData): String = captions[stableIdOf(attachment)].orEmpty()
