/*
 * Editor-action listeners that submit a login form when the keyboard's Done key is pressed; true
 * marks the action handled, and false lets any other action go on to the default handling.
 */
package im.vector.app.core.extensions

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import im.vector.app.features.login.LoginFragment
import im.vector.app.features.login.LoginServerUrlFormFragment

fun LoginFragment.submitOnDone() = TextView.OnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        submit()
        true
    } else {
        false
    }
}

fun LoginServerUrlFormFragment.submitOnDone() = TextView.OnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        // The server URL suggestion drop-down is closed before the form is submitted.
        _binding!!.loginServerUrlFormHomeServerUrl.dismissDropDown()
        submit()
        true
    } else {
        false
    }
}
