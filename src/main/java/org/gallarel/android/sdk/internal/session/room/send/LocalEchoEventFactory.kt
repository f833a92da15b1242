package org.gallarel.android.sdk.internal.session.room.send

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.LocalEcho
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.internal.session.content.ThumbnailExtractor
import org.gallarel.android.sdk.internal.session.permalinks.PermalinkFactory
import org.gallarel.android.sdk.internal.session.room.send.pills.TextPillsUtils
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.util.time.Clock
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import java.util.UUID

/**
 * Builds the events the user sends, as local echoes: a "$local." id (also the transaction id), the user as sender, the time now;
 * a text's formatted body comes from [markdownParser]. [graphPart] is the classId-22 part of the merged `SessionGraphPart` that the
 * graph hands in.
 */
class LocalEchoEventFactory internal constructor(
        private val videoMetadataExtractor: AndroidVideoMetadataExtractor,
        private val audioMetadataExtractor: AndroidAudioMetadataExtractor,
        private val userId: String,
        private val markdownParser: MarkdownParser,
        private val textPillsUtils: TextPillsUtils,
        private val thumbnailExtractor: ThumbnailExtractor,
        private val graphPart: Any,
        private val localEchoRepository: LocalEchoRepository,
        private val permalinkFactory: PermalinkFactory,
        private val clock: Clock,
        private val stateEventDataSource: StateEventDataSource,
) {
    /** A text, with the HTML of its markdown when [autoMarkdown] and it has any, or of its mention pills and emotes. */
    fun createTextEvent(roomId: String, msgType: String, text: CharSequence, autoMarkdown: Boolean, additionalContent: Map<*, *>? = null): Event {
        @Suppress("UNCHECKED_CAST")
        val extra = (additionalContent as Map<String, Any>?).orEmpty()
        // Pills and emotes are HTML in the markdown source, the text around them kept from reading as HTML.
        val html = if (autoMarkdown) {
            textPillsUtils.processSpecialSpansToHtml(text) { it.replace("&", "&amp;").replace("<", "&lt;") }?.let { markdownParser.parse(it) ?: it }
                    ?: computeFormattedHtml(text)
        } else textPillsUtils.processSpecialSpansToHtml(text, ::escape)
        return createEvent(roomId, EventType.MESSAGE, extra + textContent(msgType, text.toString(), html))
    }

    fun createFormattedTextEvent(roomId: String, msgType: String, text: CharSequence, formattedText: String): Event =
            createEvent(roomId, EventType.MESSAGE, textContent(msgType, text.toString(), formattedText))

    /** [text] under a quote of [quotedBody]: "> " before each quoted line, a blockquote in the HTML. */
    fun createQuotedTextEvent(roomId: String, quotedBody: String, text: CharSequence, formattedText: String?, autoMarkdown: Boolean): Event {
        val body = quotedBody.lines().joinToString("\n") { "> $it" } + "\n\n" + text
        val quotedHtml = markdownParser.parse(quotedBody) ?: escape(quotedBody)
        val textHtml = formattedText ?: (if (autoMarkdown) computeFormattedHtml(text) else null) ?: escape(text.toString())
        return createEvent(roomId, EventType.MESSAGE, textContent("m.text", body, "<blockquote>$quotedHtml</blockquote><p>$textHtml</p>"))
    }

    /** The HTML that [text]'s markdown renders to, or null when it has none (unless [forceMarkdown]). */
    fun computeFormattedHtml(text: CharSequence, forceMarkdown: Boolean = false): String? =
            markdownParser.parse(text.toString()) ?: escape(text.toString()).takeIf { forceMarkdown }

    /**
     * A media message for [attachment], its info from the attachment's metadata; the uploaded file's
     * address is written into it by the upload. A gallery's item is its content alone.
     */
    fun createMediaContent(attachment: ContentAttachmentData): Map<String, Any> {
        val msgType = when (attachment.type) {
            ContentAttachmentData.Type.IMAGE -> "m.image"
            ContentAttachmentData.Type.VIDEO -> "m.video"
            ContentAttachmentData.Type.AUDIO, ContentAttachmentData.Type.VOICE_MESSAGE -> "m.audio"
            ContentAttachmentData.Type.FILE -> "m.file"
        }
        val info = mapOf("mimetype" to attachment.getSafeMimeType(), "size" to attachment.size, "w" to attachment.width?.takeIf { it > 0 },
                "h" to attachment.height?.takeIf { it > 0 }, "duration" to attachment.duration?.takeIf { it > 0 })
        return mapOf("msgtype" to msgType, "body" to (attachment.name ?: "file"), "info" to info.filterValues { it != null })
    }

    fun createEvent(roomId: String, type: String, content: Map<String, Any>): Event {
        val localId = LocalEcho.LOCAL_ID_PREFIX + UUID.randomUUID()
        return Event(type = type, eventId = localId, content = content, originServerTs = clock.epochMillis(), senderId = userId,
                roomId = roomId, unsignedData = UnsignedData(age = null, transactionId = localId))
    }

    private fun textContent(msgType: String, body: String, html: String?): Map<String, Any> =
            if (html == null) mapOf("msgtype" to msgType, "body" to body)
            else mapOf("msgtype" to msgType, "body" to body, "format" to "org.matrix.custom.html", "formatted_body" to html)

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br />")
}
