/*
 * Holds the views of the soft-logout password row: the text-input layout that shows the error, the
 * password field and the submit button, each bound by its id.
 */
package im.vector.app.features.signout.soft.epoxy

import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.voyage.app.R

abstract class LoginPasswordFormItem {
    class Holder : VectorEpoxyHolder() {
        val passwordFieldTil by bind<TextInputLayout>(R.id.itemLoginPasswordFormPasswordFieldTil)
        val passwordField by bind<TextInputEditText>(R.id.itemLoginPasswordFormPasswordField)
        val submit by bind<Button>(R.id.itemLoginPasswordFormSubmit)
    }
}
