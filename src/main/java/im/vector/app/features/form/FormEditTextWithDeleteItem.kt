/*
 * View holder for the form text field with a clear button, binding the input layout and its edit
 * text by their ids.
 */
package im.vector.app.features.form

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.voyage.app.R

abstract class FormEditTextWithDeleteItem {
    class Holder : VectorEpoxyHolder() {
        val textInputLayout by bind<TextInputLayout>(R.id.formTextInputTextInputLayout)
        val textInputEditText by bind<TextInputEditText>(R.id.formTextInputTextInputEditText)
    }
}
