package org.gallarel.android.sdk.internal.session.room.send.pills

import android.text.Spanned
import org.gallarel.android.sdk.api.session.room.send.MatrixEmoteSpan
import org.gallarel.android.sdk.api.session.room.send.MatrixItemSpan

/** Turns the mention pills of a composed message into links before it is sent. */
interface TextPillsUtils {
    /**
     * The HTML of [text] with each mention pill as a link and each custom emote as its image, the
     * text between them passed through [plain]; null when [text] holds neither.
     */
    fun processSpecialSpansToHtml(text: CharSequence, plain: (String) -> String): String? {
        if (text !is Spanned) return null
        val spans = (text.getSpans(0, text.length, MatrixItemSpan::class.java).toList<Any>() + text.getSpans(0, text.length, MatrixEmoteSpan::class.java))
                .sortedBy { text.getSpanStart(it) }
        if (spans.isEmpty()) return null
        fun attr(value: String) = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
        return buildString {
            var cursor = 0
            for (span in spans) {
                val start = text.getSpanStart(span)
                // A span inside one already written stays in its text.
                if (start < cursor) continue
                append(plain(text.substring(cursor, start)))
                cursor = text.getSpanEnd(span)
                append(when (span) {
                    is MatrixEmoteSpan -> ":${span.shortcode}:".let { "<img data-mx-emoticon src=\"${attr(span.mxcUrl)}\" alt=\"${attr(it)}\" title=\"${attr(it)}\" height=\"32\" />" }
                    else -> "<a href=\"https://matrix.to/#/${attr((span as MatrixItemSpan).matrixItem.id)}\">${attr(text.substring(start, cursor))}</a>"
                })
            }
            append(plain(text.substring(cursor)))
        }
    }
}
