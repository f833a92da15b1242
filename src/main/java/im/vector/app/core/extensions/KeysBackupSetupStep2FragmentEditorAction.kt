/*
 * Makes the keyboard's Done action call doNext on this fragment.
 */
package im.vector.app.core.extensions

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep2Fragment

fun KeysBackupSetupStep2Fragment.doNextOnDone() = TextView.OnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        doNext()
        true
    } else {
        // False leaves any other action to the view's default handling.
        false
    }
}
