package im.vector.app.features.settings

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import im.vector.app.databinding.DialogChangePasswordBinding

/**
 * Watches the old (classId 0) or new (classId 1) password field of the change-password dialog:
 * the field's error goes away on typing, and the button is usable once both fields hold text.
 */
class PasswordTextWatcher(
        private val binding: DialogChangePasswordBinding,
        private val button: Button,
        private val classId: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (classId == 0) binding.changePasswordOldPwdTil.error = null else binding.changePasswordNewPwdTil.error = null
        button.isEnabled = !binding.changePasswordOldPwdText.text.isNullOrEmpty() && !binding.changePasswordNewPwdText.text.isNullOrEmpty()
    }
}
