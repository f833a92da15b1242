package im.vector.app.features.translation

import android.text.Spanned
import org.gallarel.android.sdk.api.session.room.send.MatrixEmoteSpan
import org.gallarel.android.sdk.api.session.room.send.MatrixItemSpan

/** Translates an outgoing composer message without losing its pills or emoji. */
class OutgoingMessageTranslator(private val client: TranslationClient) {

    sealed class Outcome {
        /** The draft had no words to translate and carried no pills. */
        object Unchanged : Outcome()

        /** Translated, with the pills put back. [formatted] is the HTML body, null without pills. */
        data class Translated(val text: String, val formatted: String?) : Outcome()

        /** The translation service failed. */
        data class Failed(val message: String) : Outcome()
    }

    private sealed class Pill(val text: String) {
        class Mention(val id: String, text: String) : Pill(text)
        class Emote(val span: MatrixEmoteSpan, text: String) : Pill(text)
    }

    suspend fun translate(visible: CharSequence, targetLanguage: String?): Outcome {
        // Every mention and emote span is swapped for a numbered placeholder before translating.
        val pills = mutableListOf<Pill>()
        val withPlaceholders = if (visible !is Spanned) {
            visible.toString()
        } else {
            // Sorting by start lets the cursor only move forward, which the append of the text
            // between pills relies on.
            val spans = (visible.getSpans(0, visible.length, MatrixItemSpan::class.java).toList() +
                visible.getSpans(0, visible.length, MatrixEmoteSpan::class.java))
                .sortedBy { visible.getSpanStart(it) }

            if (spans.isEmpty()) {
                visible.toString()
            } else {
                buildString {
                    var cursor = 0
                    for (span in spans) {
                        val start = visible.getSpanStart(span)
                        val end = visible.getSpanEnd(span)
                        // Overlapping or nested spans start before the cursor. They are dropped,
                        // and their characters stay inside the earlier pill's text.
                        if (start < cursor) continue

                        append(visible, cursor, start)
                        append("{{").append(pills.size).append("}}")
                        val shown = visible.subSequence(start, end).toString()
                        pills.add(
                            when (span) {
                                is MatrixItemSpan -> Pill.Mention(span.matrixItem.id, shown)
                                else -> Pill.Emote(span as MatrixEmoteSpan, shown)
                            }
                        )
                        cursor = end
                    }
                    append(visible, cursor, visible.length)
                }
            }
        }

        // The pill placeholders take the first indices, so locked words are numbered after them.
        val locked = pills.indices.map { "{{$it}}" }.toMutableList()
        // Words that hold a pill placeholder are left as they are, so placeholders are never
        // wrapped inside other placeholders.
        val sentWords = Regex("\\S+").replace(withPlaceholders) { found ->
            val word = found.value
            if (TranslationExceptions.PLACEHOLDER.containsMatchIn(word) || !TranslationExceptions.SENT_WORD.matches(word)) {
                word
            } else {
                "{{${locked.size}}}".also { locked.add(word) }
            }
        }
        val safeText = TranslationExceptions.SENT_INLINE.replace(sentWords) { match ->
            "{{${locked.size}}}".also { locked.add(match.value) }
        }
        val exceptions = TranslationExceptions(safeText, locked)

        // Only placeholders left: there is no word to translate.
        val hasWords = TranslationExceptions.PLACEHOLDER.replace(safeText, "").isNotBlank()

        val body = if (!hasWords) {
            if (pills.isEmpty()) return Outcome.Unchanged
            // With only pills and no words, the service is skipped and the pills are rebuilt from
            // the untranslated text.
            withPlaceholders
        } else {
            // A null target language is sent as "app", and the source language is left to
            // detection.
            val response = client.translate(safeText, targetLanguage ?: "app", "auto")
            when (response) {
                is TranslationResult.Failure -> return Outcome.Failed(response.message)
                is TranslationResult.Success -> exceptions.restore(response.text)
            }
        }

        // The service may drop, repeat or invent placeholders. An index with no pill keeps its
        // placeholder text instead of throwing.
        val restored = body.replace(PILL) { match ->
            match.groupValues[1].toIntOrNull()?.let { pills.getOrNull(it) }?.text ?: match.value
        }

        val formatted = if (pills.isEmpty()) {
            null
        } else {
            // HTML first: every `<` of the plain text then survives as an entity. The pill
            // substitution is the only place real tags enter the document.
            escape(body).replace(PILL) { match ->
                val pill = match.groupValues[1].toIntOrNull()?.let { pills.getOrNull(it) }
                when (pill) {
                    is Pill.Mention ->
                        "<a href=\"https://matrix.to/#/${escape(pill.id)}\">${escape(pill.text)}</a>"
                    is Pill.Emote ->
                        "<img data-mx-emoticon src=\"${escape(pill.span.mxcUrl)}\" " +
                            "alt=\"${escape(":${pill.span.shortcode}:")}\" " +
                            "title=\"${escape(":${pill.span.shortcode}:")}\" height=\"32\" />"
                    null -> match.value
                }
            }.replace("\n", "<br />")
        }

        return Outcome.Translated(restored, formatted)
    }

    companion object {
        // A pill placeholder, also accepted with full-width braces and inner spaces.
        @JvmField
        val PILL = Regex("[{｛]\\s*[{｛]\\s*(\\d+)\\s*[}｝]\\s*[}｝]")

        /**
         * "&" must be replaced first. Otherwise the "&" of each new "&lt;" would be escaped again
         * into "&amp;lt;".
         */
        private fun escape(text: String): String {
            return text
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
        }
    }
}
