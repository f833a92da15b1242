/*
 * Epoxy model for a form text field whose end icon clears it. bind sets the hint and the clear
 * icon, writes the value only when it differs, and attaches a new watcher built around this model.
 * That watcher is removed on unbind, or when another model of this class rebinds the same holder.
 * equals and hashCode compare hint and value, and the callback only by whether it is set.
 */
package im.vector.app.features.form

import android.view.ViewParent
import androidx.annotation.CallSuper
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.extensions.FormEditTextWithDeleteItemTextWatcher
import im.voyage.app.R

/**
 * Model for a text field of a form with a button that clears it: its hint and value; what is typed goes to [onTextChange]. The value is set only when it
 * differs from the field, so typing keeps the cursor.
 */
class FormEditTextWithDeleteItem_ : VectorEpoxyModel<FormEditTextWithDeleteItem.Holder>(R.layout.item_form_text_input), GeneratedModel<FormEditTextWithDeleteItem.Holder> {
    @JvmField
    var hint: String? = null

    @JvmField
    var value: String? = null

    @JvmField
    var onTextChange: ((String) -> Unit)? = null

    /**
     * The watcher that the last bind attached, kept so that unbind or the next model's bind can
     * detach it.
     */
    private var watcher: FormEditTextWithDeleteItemTextWatcher? = null

    @CallSuper
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the state at adding for the debug checks in handlePreBind and handlePostBind.
        addWithDebugValidation(controller)
    }

    @CallSuper
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: FormEditTextWithDeleteItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun createNewHolder(parent: ViewParent): FormEditTextWithDeleteItem.Holder {
        return FormEditTextWithDeleteItem.Holder()
    }

    @CallSuper
    override fun handlePostBind(holder: FormEditTextWithDeleteItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(holder: FormEditTextWithDeleteItem.Holder) {
        holder.textInputLayout.hint = hint
        // The end icon clears the field, which reaches onTextChange through the watcher.
        holder.textInputLayout.endIconMode = com.google.android.material.textfield.TextInputLayout.END_ICON_CLEAR_TEXT
        // A null value and an empty field compare equal through orEmpty, so no setText runs and
        // the cursor is left where it is.
        if (holder.textInputEditText.text.toString() != value.orEmpty()) holder.textInputEditText.setText(value)
        // A new watcher is made on each bind; detaching the old one is left to the two-argument
        // bind and to unbind.
        watcher = FormEditTextWithDeleteItemTextWatcher(this).also { holder.textInputEditText.addTextChangedListener(it) }
    }

    override fun bind(holder: FormEditTextWithDeleteItem.Holder, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel is FormEditTextWithDeleteItem_) {
            // The earlier model's watcher is detached before super.bind calls bind(holder), which
            // adds this model's, so edits never reach two models.
            previouslyBoundModel.watcher?.let { holder.textInputEditText.removeTextChangedListener(it) }
            previouslyBoundModel.watcher = null
        }
        super.bind(holder, previouslyBoundModel)
    }

    override fun unbind(holder: FormEditTextWithDeleteItem.Holder) {
        super.unbind(holder)
        // Detaches this model's watcher, and nulling it leaves nothing to remove on a later
        // unbind.
        holder.textInputEditText.removeTextChangedListener(watcher)
        watcher = null
    }

    override fun id(id: Long): EpoxyModel<FormEditTextWithDeleteItem.Holder> {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): EpoxyModel<FormEditTextWithDeleteItem.Holder> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "FormEditTextWithDeleteItem_{hint=$hint, value=$value}" + super.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FormEditTextWithDeleteItem_ || !super.equals(other)) return false
        // Only whether onTextChange is set is compared, so a new lambda with the same text does
        // not make the models differ.
        return hint == other.hint && value == other.value && (onTextChange == null) == (other.onTextChange == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        // This hashes the callback's presence to match equals.
        return 31 * result + (if (onTextChange != null) 1 else 0)
    }
}
