/*
 * Epoxy model for a multi-line form text field. bind sets the hint and the multi-line plain text
 * type, writes the value only when it differs, and attaches a new watcher built around this model.
 * That watcher is removed on unbind, or by another model of this class rebinding the same holder.
 * equals and hashCode compare hint and value, and the callback only by whether it is set.
 */
package im.vector.app.features.form

import android.text.InputType
import android.view.ViewParent
import androidx.annotation.CallSuper
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.extensions.FormMultiLineEditTextItemTextWatcher
import im.voyage.app.R

/**
 * Model for a multi-line text field of a form: its hint and value; what is typed goes to [onTextChange]. The value is set only when it
 * differs from the field, so typing keeps the cursor.
 */
class FormMultiLineEditTextItem_ : VectorEpoxyModel<FormMultiLineEditTextItem.Holder>(R.layout.item_form_text_input), GeneratedModel<FormMultiLineEditTextItem.Holder> {
    @JvmField
    var hint: String? = null

    @JvmField
    var value: String? = null

    @JvmField
    var onTextChange: ((String) -> Unit)? = null

    /**
     * The watcher that the last bind attached, kept so that it can be detached on unbind or on a
     * rebind by another model.
     */
    private var watcher: FormMultiLineEditTextItemTextWatcher? = null

    @CallSuper
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the state at adding, which handlePreBind and handlePostBind compare against to
        // find changes made afterwards.
        addWithDebugValidation(controller)
    }

    @CallSuper
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: FormMultiLineEditTextItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun createNewHolder(parent: ViewParent): FormMultiLineEditTextItem.Holder {
        return FormMultiLineEditTextItem.Holder()
    }

    @CallSuper
    override fun handlePostBind(holder: FormMultiLineEditTextItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(holder: FormMultiLineEditTextItem.Holder) {
        holder.textInputLayout.hint = hint
        // This is always multi-line; this model has no single-line option.
        holder.textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // When the field already shows the value, for example "notes" against "notes", no setText
        // happens; a null value matches an empty field.
        if (holder.textInputEditText.text.toString() != value.orEmpty()) holder.textInputEditText.setText(value)
        // A new watcher is made per bind; the earlier one is detached by the two-argument bind or
        // by unbind, not here.
        watcher = FormMultiLineEditTextItemTextWatcher(this).also { holder.textInputEditText.addTextChangedListener(it) }
    }

    override fun bind(holder: FormMultiLineEditTextItem.Holder, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel is FormMultiLineEditTextItem_) {
            // The previous model's watcher comes off before super.bind adds this model's, so one
            // field never reports to two models.
            previouslyBoundModel.watcher?.let { holder.textInputEditText.removeTextChangedListener(it) }
            previouslyBoundModel.watcher = null
        }
        super.bind(holder, previouslyBoundModel)
    }

    override fun unbind(holder: FormMultiLineEditTextItem.Holder) {
        super.unbind(holder)
        // Detaches this model's own watcher; the null leaves nothing for a later unbind to remove.
        holder.textInputEditText.removeTextChangedListener(watcher)
        watcher = null
    }

    override fun id(id: Long): EpoxyModel<FormMultiLineEditTextItem.Holder> {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): EpoxyModel<FormMultiLineEditTextItem.Holder> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "FormMultiLineEditTextItem_{hint=$hint, value=$value}" + super.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormMultiLineEditTextItem_ || !super.equals(other)) return false
        // The callback counts only by whether it is set, so swapping the lambda alone does not
        // trigger a rebind.
        return hint == other.hint && value == other.value && (onTextChange == null) == (other.onTextChange == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        // This matches equals by hashing only whether the callback is present.
        return 31 * result + (if (onTextChange != null) 1 else 0)
    }
}
