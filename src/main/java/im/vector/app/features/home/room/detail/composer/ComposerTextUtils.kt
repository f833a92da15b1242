package im.vector.app.features.home.room.detail.composer

import android.text.Spanned
import android.text.SpannableStringBuilder
import im.vector.app.core.utils.PerfTrace
import im.vector.app.features.html.expandPillSpans
import org.gallarel.android.sdk.api.session.room.send.MatrixItemSpan

/** The text with each pill written out as the name it shows. */
fun CharSequence.expandPillSpans(): CharSequence = expandPillSpans(this) ?: this

/** Closes the trace section [section] opened at [start] (elapsed realtime). */
internal fun logElapsed(start: Long, section: String) = PerfTrace.endSection(section, start)

/**
 * The `s/a/b/` replacement text with the mentions of the original kept: where the replacement
 * names a member of [originalText]'s mentions, [displayNameOf] gives the name written. Pills
 * already in the text stay as they are.
 */
internal fun CharSequence.spliceMentionSpans(originalText: String?, displayNameOf: (String) -> String?): CharSequence {
    if (this is Spanned && getSpans(0, length, MatrixItemSpan::class.java).isNotEmpty()) return this
    if (originalText == null) return this
    val builder = SpannableStringBuilder(this)
    Regex("@[^\\s:]+:[^\\s]+").findAll(originalText).map { it.value }.distinct().forEach { userId ->
        val name = displayNameOf(userId) ?: return@forEach
        var index = builder.indexOf(userId)
        while (index >= 0) {
            builder.replace(index, index + userId.length, name)
            index = builder.indexOf(userId, index + name.length)
        }
    }
    return builder
}
