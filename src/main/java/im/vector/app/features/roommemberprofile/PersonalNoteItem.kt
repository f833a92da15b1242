package im.vector.app.features.roommemberprofile

import android.text.method.MovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.isVisible
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.extensions.PersonalNoteTextWatcher
import im.voyage.app.R

/**
 * The session's user's personal note about a member: shown rendered ([renderedNote], through
 * [renderRichContent] when given) until tapped, then edited in place. The draft, the selection and
 * whether it is being edited live with the owner ([draftProvider], [selectionProvider],
 * [editingProvider]), so that they survive the row being rebound; the owner hears of each change.
 */
abstract class PersonalNoteItem : VectorEpoxyModel<PersonalNoteItem.Holder>(R.layout.item_personal_note) {

    @JvmField var noteSource: String? = null
    @JvmField var renderedNote: CharSequence? = null
    @JvmField var renderRichContent: ((TextView, CharSequence) -> Unit)? = null
    /** Changed by the owner to have the row bound again with the same note. */
    @JvmField var generation: Long = 0
    @JvmField var movementMethod: MovementMethod? = null
    @JvmField var editingProvider: (() -> Boolean)? = null
    @JvmField var draftProvider: (() -> String?)? = null
    @JvmField var selectionProvider: (() -> Pair<Int, Int>?)? = null
    @JvmField var onSelectionStashed: ((Int, Int) -> Unit)? = null
    @JvmField var onNoteChanged: ((String) -> Unit)? = null
    @JvmField var onEditingChanged: ((Boolean) -> Unit)? = null
    @JvmField var onDraftChanged: ((String) -> Unit)? = null
    @JvmField var onDetachedWhileEditing: (() -> Unit)? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        val editing = editingProvider?.invoke() == true
        holder.rendered.isVisible = !editing
        holder.edit.isVisible = editing
        val rendered = renderedNote ?: noteSource.orEmpty()
        renderRichContent?.invoke(holder.rendered, rendered) ?: run { holder.rendered.text = rendered }
        holder.rendered.movementMethod = movementMethod
        holder.rendered.setOnClickListener { onEditingChanged?.invoke(true) }
        holder.draftListener = null
        if (editing) {
            val draft = draftProvider?.invoke() ?: noteSource.orEmpty()
            if (holder.edit.text.toString() != draft) holder.edit.setText(draft)
            selectionProvider?.invoke()?.let { (start, end) ->
                val length = holder.edit.length()
                holder.edit.setSelection(start.coerceIn(0, length), end.coerceIn(0, length))
            }
            holder.edit.requestFocus()
            // Back with the keyboard up ends the editing and keeps what was typed.
            holder.edit.setOnImeBack {
                onNoteChanged?.invoke(holder.edit.text.toString())
                onEditingChanged?.invoke(false)
            }
            watchKeyboard(holder)
        }
        holder.draftListener = { onDraftChanged?.invoke(it) }
    }

    /** Tells the owner when the row leaves the window while the note is being edited. */
    private fun watchKeyboard(holder: Holder) {
        stopWatchingKeyboard(holder)
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = Unit
            override fun onViewDetachedFromWindow(view: View) {
                if (editingProvider?.invoke() == true) onDetachedWhileEditing?.invoke()
            }
        }
        holder.edit.addOnAttachStateChangeListener(listener)
        holder.attachListener = listener
    }

    class Holder : VectorEpoxyHolder() {
        val rendered by bind<TextView>(R.id.personalNoteRendered)
        val edit by bind<PersonalNoteEditText>(R.id.personalNoteEdit)

        /** Gets each change of the typed text (see [PersonalNoteTextWatcher]). */
        @JvmField var draftListener: ((String) -> Unit)? = null
        internal var attachListener: View.OnAttachStateChangeListener? = null
        internal var textWatcher: PersonalNoteTextWatcher? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            textWatcher = PersonalNoteTextWatcher(this).also { edit.addTextChangedListener(it) }
        }
    }

    companion object {
        /** Stops telling the owner of the row leaving the window (the row is unbound). */
        @JvmStatic
        fun stopWatchingKeyboard(holder: Holder) {
            holder.attachListener?.let { holder.edit.removeOnAttachStateChangeListener(it) }
            holder.attachListener = null
        }
    }
}
