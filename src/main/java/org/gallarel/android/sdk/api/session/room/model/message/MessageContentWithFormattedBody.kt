package org.gallarel.android.sdk.api.session.room.model.message

/** A message content that may carry an HTML body beside its plain [MessageContent.getBody]. */
interface MessageContentWithFormattedBody : MessageContent {
    /** The HTML body, when the content's format is Matrix HTML. */
    val matrixFormattedBody: String?
}

/** The caption's HTML of a media content (the HTML body when set, else none). */
fun MessageWithAttachmentContent.getFormattedCaption(fromHtml: Boolean): String? {
    val (format, formattedBody) = when (this) {
        is MessageImageContent -> format to formattedBody
        is MessageFileContent -> format to formattedBody
        is MessageVideoContent -> format to formattedBody
        is MessageAudioContent -> format to formattedBody
        else -> null to null
    }
    return formattedBody?.takeIf { format == MATRIX_HTML_FORMAT && body != filename }
}

internal const val MATRIX_HTML_FORMAT = "org.matrix.custom.html"
