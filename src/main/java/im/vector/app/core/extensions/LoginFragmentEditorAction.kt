package im.vector.app.core.extensions

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import im.vector.app.features.login.LoginFragment

fun LoginFragment.submitOnDone() = TextView.OnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        submit()
        true
    } else {
        false
    }
}
