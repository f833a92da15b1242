package im.vector.app.core.extensions

import android.text.Editable
import android.text.Selection
import android.widget.EditText

import im.vector.app.core.platform.SimpleTextWatcher
import im.vector.app.features.form.FormEditTextItem_
import im.vector.app.features.form.FormEditTextWithDeleteItem_
import im.vector.app.features.form.FormMultiLineEditTextItem_
import im.vector.app.features.home.room.detail.composer.ComposerEditText
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout
import im.vector.app.features.home.room.detail.composer.sendsLiteralText
import im.vector.app.features.home.room.detail.timeline.tools.messageEmojiSpanify
import im.vector.app.features.html.PillImageSpan
import im.vector.app.features.roommemberprofile.PersonalNoteItem
import im.vector.app.features.settings.timezone.TimezonePickerAction
import im.vector.app.features.settings.timezone.TimezonePickerFragment
import im.vector.app.features.signout.soft.epoxy.LoginPasswordFormItem_
import im.voyage.app.R

import org.gallarel.android.sdk.api.util.MatrixItem

import timber.log.Timber

/**
 * Update the drawableEnd during search with the cross.
 */
class SearchEditTextWatcher(private val editText: EditText) : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable) {
        // A resource id of 0 means no end drawable, so the cross is removed when the text is
        // empty.
        val drawableEnd = if (editable.isNotEmpty()) R.drawable.ic_x_gray else 0
        editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_search, 0, drawableEnd, 0)
    }
}

/**
 * Support Live emoji using spanify
 */
class EmojifiableEditTextWatcher(
        val editTextItem: FormEditTextItem_
) : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable) {
        // When messageEmojiSpanify is null, no emoji spans are applied, but onTextChange still
        // fires.
        messageEmojiSpanify?.applyLive(editable)
        editTextItem.onTextChange?.invoke(editable.toString())
    }
}

/**
 * Handle onTextChange for FormEditTextWithDeleteItem.
 */
class FormEditTextWithDeleteItemTextWatcher(
        val editTextItem: FormEditTextWithDeleteItem_
) : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable) {
        editTextItem.onTextChange?.invoke(editable.toString())
    }
}

/**
 * Handle onTextChange for FormMultiLineEditTextItem.
 */
class FormMultiLineEditTextItemTextWatcher(
        val editTextItem: FormMultiLineEditTextItem_
) : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable) {
        editTextItem.onTextChange?.invoke(editable.toString())
    }
}

/**
 * Watch the composer text to restore deleted pills, pillify completed mentions and notify the callback.
 */
class ComposerEditTextWatcher(private val editText: ComposerEditText) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        // Edits made below (unpill, replace, insert, pillify) trigger this watcher again. The flag
        // makes those nested calls return at once.
        if (editText.rewriting) return
        editText.rewriting = true
        try {
            // Literal text mode: turn the existing pills back into plain text
            if (sendsLiteralText(s)) {
                editText.unpill(s)
            } else {
                // Restore deleted pill if necessary
                var restored = false
                val pill = editText.pillToRestore
                if (pill != null) {
                    // Cleared before use, so a recorded pill is restored at most once.
                    editText.pillToRestore = null

                    val item = pill.matrixItem
                    // User and room alias pills come back as their id. Other pills use bodyText,
                    // or the best name when bodyText is null.
                    val textToRestore = when (item) {
                        is MatrixItem.UserItem, is MatrixItem.RoomAliasItem -> item.id
                        else -> pill.bodyText ?: item.getBestName()
                    }

                    val changeStart = s.getSpanStart(pill)
                    val changeEnd = s.getSpanEnd(pill)

                    s.removeSpan(pill)
                    // The span may already be gone, giving -1, or have zero length. In both cases
                    // this branch is skipped.
                    if (changeStart >= 0 && changeEnd > changeStart) {
                        s.replace(changeStart, changeEnd, textToRestore)
                        Selection.setSelection(s, changeStart + textToRestore.length)
                        restored = true
                    } else {
                        // The span is gone: insert the text at the position recorded before the deletion
                        val restorePosition = editText.pillRestorePosition.takeIf { it in 0..s.length }
                        if (restorePosition != null) {
                            s.insert(restorePosition, textToRestore)
                            Selection.setSelection(s, restorePosition + textToRestore.length)
                            restored = true
                        }
                    }
                }
                // Pillify is skipped after a restore, so the restored text stays plain in this
                // pass.
                if (!restored && !editText.suppressMentionHandling) editText.pillifyCompletedMentions(s)
            }
        } finally {
            // Cleared in finally, so an exception during a rewrite cannot leave the watcher stuck
            // ignoring changes.
            editText.rewriting = false
        }
        // This runs after the rewrite guard is cleared. The callback then sees the text after
        // spans are dropped.
        if (removeParagraphLayoutSpans(s)) {
            Timber.d("Composer: dropped indent/alignment spans carried in by a rich-text paste")
        }
        editText.callback?.onTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Keep a reference to any pill hit by a single char deletion: afterTextChanged will use it to
        // tear the pill span down and restore its mention back into the plain text

        if (editText.rewriting || editText.suppressMentionHandling) return

        // Only a single-char deletion, such as a backspace, records a pill. Multi-char deletions
        // and replacements never do.
        if (count == 1 && after == 0) {
            // Is there a pill at the deletion point? When the removed char is a whitespace, look for a pill
            // ending right before it; otherwise look for a pill covering exactly the removed char.
            val deletingForward = s.getOrNull(start)?.isWhitespace() == true
            // The removed char is whitespace. Example: in "pill␣", deleting the space at start
            // looks for a pill whose span ends at start.
            editText.pillToRestore = if (deletingForward && start > 0) {
                editText.editableText.getSpans(start - 1, start, PillImageSpan::class.java).firstOrNull {
                    editText.editableText.getSpanEnd(it) == start
                }
            } else {
                // Otherwise only a pill covering exactly the removed char, from start to start +
                // 1, matches.
                editText.editableText.getSpans(start, start + 1, PillImageSpan::class.java).firstOrNull {
                    editText.editableText.getSpanStart(it) == start && editText.editableText.getSpanEnd(it) == start + 1
                }
            }
            // The span start is recorded now, because after the deletion the span may no longer
            // exist in the text.
            editText.pillToRestore?.let { editText.pillRestorePosition = editText.editableText.getSpanStart(it) }
        }
    }
}

/**
 * Apply the Twemoji rendering to the plain text composer.
 */
class PlainTextComposerTextWatcher(private val layout: PlainTextComposerLayout) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        layout.twemojiProvider.applyTo(s)
    }
}

/**
 * Forward the personal note draft to its listener.
 */
class PersonalNoteTextWatcher(private val holder: PersonalNoteItem.Holder) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        holder.draftListener?.invoke(s.toString())
    }
}

/**
 * Update the timezone filter.
 */
class TimezoneFilterTextWatcher(private val fragment: TimezonePickerFragment) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        fragment.viewModel.handle(TimezonePickerAction.UpdateFilter(s.toString()))
    }
}

/**
 * Forward the edited password to its listener.
 */
class LoginPasswordTextWatcher(private val item: LoginPasswordFormItem_) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        item.onPasswordEdited?.invoke(s.toString())
    }
}
