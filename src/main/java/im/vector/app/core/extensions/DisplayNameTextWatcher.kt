package im.vector.app.core.extensions

import android.text.Editable
import im.vector.app.core.platform.SimpleTextWatcher
import im.vector.app.features.onboarding.ftueauth.FtueAuthChooseDisplayNameFragment

/**
 * Enable the submit button only when a display name is entered.
 */
class DisplayNameTextWatcher(private val fragment: FtueAuthChooseDisplayNameFragment) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        val newContent = s.toString()
        // Any non-empty text, including whitespace only, enables the submit button.
        fragment._binding!!.displayNameSubmit.isEnabled = newContent.isNotEmpty()
    }
}
