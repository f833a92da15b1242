package im.vector.app.features.home.room.detail.composer

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import im.vector.app.core.extensions.ComposerEditTextWatcher
import im.vector.app.features.html.PillImageSpan
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The composer's text field: mentions of users and rooms show as pills, and a pill deleted by
 * one keystroke comes back as the text it stood for.
 */
class ComposerEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    /** Told of each change of the text, once pills are settled. */
    interface Callback {
        fun onTextChanged(text: CharSequence)
    }

    var callback: Callback? = null

    /** Finds who or what a completed `@user:server` or `#alias:server` mention names. */
    var matrixItemResolver: ((String) -> MatrixItem?)? = null

    /** True while the watcher rewrites the text, so its own edits are not handled again. */
    var rewriting = false

    /** True while text is set from code: mentions in it are left as they are. */
    var suppressMentionHandling = false

    /** The pill a single-character deletion hit, and where it started. */
    var pillToRestore: PillImageSpan? = null
    var pillRestorePosition = -1

    init {
        addTextChangedListener(ComposerEditTextWatcher(this))
    }

    /** Sets [text] without turning its mentions into pills. */
    fun setTextProgrammatically(text: CharSequence) {
        suppressMentionHandling = true
        try {
            setText(text)
            setSelection(text.length)
        } finally {
            suppressMentionHandling = false
        }
    }

    /** Turns every pill of [s] back into the text it shows. */
    fun unpill(s: Editable) {
        s.getSpans(0, s.length, PillImageSpan::class.java).sortedByDescending { s.getSpanStart(it) }.forEach { pill ->
            val start = s.getSpanStart(pill)
            val end = s.getSpanEnd(pill)
            s.removeSpan(pill)
            if (start in 0 until end) s.replace(start, end, pill.matrixItem.id)
        }
    }

    /** Mentions followed by a space or the end of a line become pills, when [matrixItemResolver] knows them. */
    fun pillifyCompletedMentions(s: Editable) {
        val resolver = matrixItemResolver ?: return
        MENTION.findAll(s).toList().asReversed().forEach { match ->
            val range = match.groups[1]?.range ?: return@forEach
            if (s.getSpans(range.first, range.last + 1, PillImageSpan::class.java).isNotEmpty()) return@forEach
            val item = resolver(match.groupValues[1]) ?: return@forEach
            s.setSpan(PillImageSpan(context, item), range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private companion object {
        val MENTION = Regex("(?<![\\w@#])([@#][^\\s:]+:[A-Za-z0-9.-]+(?::\\d+)?)(?=[\\s])")
    }
}

/** Text sent by `/plain` goes out as typed, so its mentions stay text. */
fun sendsLiteralText(text: CharSequence): Boolean = text.startsWith("/plain ")
