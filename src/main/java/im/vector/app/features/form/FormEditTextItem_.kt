/*
 * Epoxy model that binds one text field of a form. bind writes the hint, error, enabled state and
 * input type onto the holder, then attaches a new watcher. That watcher is removed when the model
 * unbinds, or when another model of this class rebinds the same holder, so a field never carries
 * two of them. equals and hashCode compare hint, value, error, enabled and singleLine, but the
 * callback only by whether it is set, so a new lambda on its own does not cause a rebind.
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
import im.vector.app.core.extensions.EmojifiableEditTextWatcher
import im.voyage.app.R

/**
 * Model for one text field of a form: its hint, value and error; what is typed goes to
 * [onTextChange]. The value is set only when it differs from the field, so typing keeps the cursor.
 */
class FormEditTextItem_ : VectorEpoxyModel<FormEditTextItem.Holder>(R.layout.item_form_text_input), GeneratedModel<FormEditTextItem.Holder> {
    @JvmField
    var hint: String? = null

    @JvmField
    var value: String? = null

    @JvmField
    var errorMessage: String? = null

    @JvmField
    var enabled: Boolean = true

    @JvmField
    var singleLine: Boolean = true

    @JvmField
    var onTextChange: ((String) -> Unit)? = null

    /**
     * The watcher that the last bind attached, kept so that it can be detached later.
     */
    private var watcher: EmojifiableEditTextWatcher? = null

    @CallSuper
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Epoxy's debug check records the model's state here, and handlePreBind and handlePostBind
        // compare against it to catch any field changed after adding.
        addWithDebugValidation(controller)
    }

    @CallSuper
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: FormEditTextItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun createNewHolder(parent: ViewParent): FormEditTextItem.Holder {
        return FormEditTextItem.Holder()
    }

    @CallSuper
    override fun handlePostBind(holder: FormEditTextItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(holder: FormEditTextItem.Holder) {
        holder.textInputLayout.hint = hint
        holder.textInputLayout.error = errorMessage
        holder.textInputLayout.isEnabled = enabled
        // With singleLine false, the multi-line flag is added to plain text input.
        holder.textInputEditText.inputType = if (singleLine) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // When the field shows "abc" and value is "abc", no setText happens and the cursor stays.
        // When value is null and the field is empty, orEmpty makes them equal, so again nothing is
        // set.
        if (holder.textInputEditText.text.toString() != value.orEmpty()) holder.textInputEditText.setText(value)
        // A new watcher is built around this model on every bind; bind does not detach an earlier
        // one itself, because the two-argument bind and unbind do that.
        watcher = EmojifiableEditTextWatcher(this).also { holder.textInputEditText.addTextChangedListener(it) }
    }

    override fun bind(holder: FormEditTextItem.Holder, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel is FormEditTextItem_) {
            // The previous model's watcher is detached before super.bind reaches bind(holder),
            // which adds this model's watcher; otherwise both would hear every edit.
            previouslyBoundModel.watcher?.let { holder.textInputEditText.removeTextChangedListener(it) }
            previouslyBoundModel.watcher = null
        }
        super.bind(holder, previouslyBoundModel)
    }

    override fun unbind(holder: FormEditTextItem.Holder) {
        super.unbind(holder)
        // Detaches this model's own watcher, and the null means a later unbind or rebind finds
        // nothing left to remove.
        holder.textInputEditText.removeTextChangedListener(watcher)
        watcher = null
    }

    override fun id(id: Long): EpoxyModel<FormEditTextItem.Holder> {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): EpoxyModel<FormEditTextItem.Holder> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "FormEditTextItem_{hint=$hint, value=$value, errorMessage=$errorMessage, enabled=$enabled, singleLine=$singleLine}" + super.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // super.equals covers the base model's part; the rest compares this model's fields.
        if (other !is FormEditTextItem_ || !super.equals(other)) return false
        return hint == other.hint && value == other.value && errorMessage == other.errorMessage && enabled == other.enabled &&
                singleLine == other.singleLine && (onTextChange == null) == (other.onTextChange == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + singleLine.hashCode()
        // Only whether the callback is present counts, as in equals, so models that are equal hash
        // alike.
        return 31 * result + (if (onTextChange != null) 1 else 0)
    }
}
