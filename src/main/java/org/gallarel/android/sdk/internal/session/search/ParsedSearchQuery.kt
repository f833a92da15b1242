/*
 * Turns a typed search into lowercased words and filters with parse, then tests events against
 * them with matches. Every word and filter must hold for a hit, except that any one of several
 * senders is enough. Matching is by plain substring throughout.
 */
package org.gallarel.android.sdk.internal.session.search

import org.gallarel.android.sdk.api.session.search.SearchFilters
import org.gallarel.android.sdk.api.util.DateArgumentParser

/**
 * A search as the user typed it: the words every hit must contain, and the filters
 * "from:", "mentions:", "has:", "before:" and "after:". Everything is lowercased.
 */
class ParsedSearchQuery(
        @JvmField val tokens: List<String>,
        @JvmField val senders: List<String>,
        @JvmField val mentions: List<String>,
        /** The msgtypes asked for with "has:". */
        @JvmField val msgTypes: Set<String>,
        /** "has:link". */
        @JvmField val hasLink: Boolean,
        /** Inclusive lower bound of origin_server_ts. */
        @JvmField val after: Long?,
        /** Exclusive upper bound of origin_server_ts. */
        @JvmField val before: Long?,
) {
    val hasFilters: Boolean
        get() = senders.isNotEmpty() || mentions.isNotEmpty() || msgTypes.isNotEmpty() || hasLink || after != null || before != null

    /** Whether an event matches; [body], [mentions] lowercased already. */
    fun matches(body: String, senderId: String?, msgTypes: List<String>, mentions: List<String>, originServerTsMs: Long): Boolean {
        if (!tokens.all { body.contains(it) }) return false
        // Any one sender contained in the lowercased sender id is enough; a null sender fails once
        // senders are given.
        if (senders.isNotEmpty() && senders.none { senderId?.lowercase()?.contains(it) == true }) return false
        // Each wanted mention must be inside at least one of the event's mentions.
        if (!this.mentions.all { wanted -> mentions.any { it.contains(wanted) } }) return false
        // So two has: types match only an event that lists both.
        if (!this.msgTypes.all { it in msgTypes }) return false
        if (hasLink && !body.contains("http://") && !body.contains("https://")) return false
        if (after != null && originServerTsMs < after) return false
        // With after 1000 and before 2000, timestamp 1000 passes and 2000 fails.
        if (before != null && originServerTsMs >= before) return false
        return true
    }

    companion object {
        /**
         * Splits [term] at white space outside double quotes. A quoted part is one word and never a
         * filter; a filter whose value does not parse stays a word.
         */
        @JvmStatic
        fun parse(term: String): ParsedSearchQuery {
            val terms = mutableListOf<String>()
            val senders = mutableListOf<String>()
            val mentions = mutableListOf<String>()
            val booleans = mutableSetOf<String>()
            var link = false
            var after: Long? = null
            var before: Long? = null

            val buffer = StringBuilder()

            // Files the buffer as a word or a filter, then empties it; a blank buffer adds
            // nothing.
            fun flush(quoted: Boolean) {
                if (buffer.isNotBlank()) {
                    val lowtext = buffer.toString().lowercase()

                    if (!quoted) {
                        // The colon counts only with text on both sides, so "from:" and ":x" stay
                        // words, and the first colon splits "a:b:c".
                        val pos = lowtext.indexOf(':').takeIf { it > 0 && it != lowtext.length - 1 }
                        val value = pos?.let { lowtext.substring(it + 1) }.orEmpty()

                        // An unknown key such as "time:10", or a before: or after: date that
                        // DateArgumentParser rejects, keeps the whole text as a word.
                        when (pos?.let { lowtext.substring(0, it) }) {
                            "from" -> senders.add(value)
                            "mentions" -> mentions.add(value)
                            "has" -> {
                                // A value missing from SearchFilters.hasValues, such as "has:foo",
                                // becomes a word instead.
                                val n = when {
                                    value == "link" -> { link = true; null }
                                    else -> SearchFilters.hasValues[value] ?: run { terms.add(lowtext); null }
                                }
                                n?.apply { booleans.add(this) }
                            }
                            "before" -> DateArgumentParser
                                    .parse(value)
                                    ?.apply { before = this } ?: lowtext
                                    .apply { terms.add(this) }
                            "after" -> DateArgumentParser
                                    .parse(value)
                                    ?.apply { after = this } ?: lowtext
                                    .apply { terms.add(this) }
                            else -> terms.add(lowtext)
                        }
                    } else {
                        // Quoted text is one word, even with a colon or spaces in it.
                        terms.add(lowtext)
                    }
                }
                buffer.setLength(0)
            }

            var quote = false
            term.indices.forEach { i ->
                val c = term[i]
                when {
                    // A quote first flushes what came before it under the old state, so in ab"c d"
                    // the text ab is unquoted and c d is one quoted word; the quote marks never
                    // enter the buffer.
                    c == '\"' -> flush(quote).apply { quote = !quote }
                    !quote && c.isWhitespace() -> flush(false)
                    else -> buffer.append(c)
                }
            }
            // An unclosed quote leaves the rest quoted, so "from:bob becomes the word from:bob.
            flush(quote)

            return ParsedSearchQuery(terms, senders, mentions, booleans, link, after, before)
        }
    }
}
