/*
 * Turns soft-keyboard editor actions into app actions. Each listener checks only the action id:
 * DONE, or SEARCH for the keyboard-hiding variant. On a match it runs its work and returns true to
 * consume the event; any other action returns false so default handling goes on. The fragment
 * extensions build listeners that call the fragment's restore methods, or that send the typed
 * custom identity server text to the view model.
 */
package im.vector.app.core.extensions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreFromKeyFragment
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreFromPassphraseFragment
import im.vector.app.features.discovery.change.SetIdentityServerAction.UseCustomIdentityServer
import im.vector.app.features.discovery.change.SetIdentityServerFragment

/**
 * Take an action on DONE button of the soft keyboard.
 */
class EditTextEditorActionListener(
        private val action: () -> Unit
) : TextView.OnEditorActionListener {

    /**
     * Only actionId decides; the view and the key event are ignored, so a null event is fine.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            action.invoke()
            true
        } else {
            false
        }
    }
}

/**
 * Hide the keyboard on SEARCH button of the soft keyboard.
 */
fun EditText.hideKeyboardOnSearchAction() {
    // Replaces any editor action listener already set on this EditText.
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            true
        } else {
            false
        }
    }
}

fun KeysBackupRestoreFromKeyFragment.restoreFromKeyOnDone() = TextView.OnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        onRestoreFromKey()
        true
    } else {
        false
    }
}

fun KeysBackupRestoreFromPassphraseFragment.restoreBackupOnDone() = TextView.OnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        onRestoreBackup()
        true
    } else {
        false
    }
}

fun SetIdentityServerFragment.useCustomIdentityServerOnDone() = TextView.OnEditorActionListener { _, actionId, _ ->
    if (actionId == EditorInfo.IME_ACTION_DONE) {
        // Requires _binding to be set when DONE fires, otherwise the !! throws.
        viewModel.handle(UseCustomIdentityServer(_binding!!.identityServerSetDefaultAlternativeTextInput.text.toString()))
        true
    } else {
        false
    }
}
