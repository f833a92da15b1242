package im.vector.app.core.dialogs

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import im.vector.app.core.platform.Restorable

/**
 * Shows at most one dialog at a time; a dialog still shown when the activity is re-created counts
 * as shown (from [savedInstanceState]) until it is dismissed.
 */
class DialogLocker(savedInstanceState: Bundle?) : Restorable {

    private var isDialogDisplayed = savedInstanceState?.getBoolean(KEY_DIALOG_IS_DISPLAYED, false) == true

    /** Shows the dialog [builder] makes unless one is already shown; null when none was shown. */
    fun displayDialog(builder: () -> AlertDialog.Builder): AlertDialog? {
        if (isDialogDisplayed) return null
        isDialogDisplayed = true
        return builder().create().apply {
            setOnDismissListener { isDialogDisplayed = false }
            show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_DIALOG_IS_DISPLAYED, isDialogDisplayed)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        isDialogDisplayed = savedInstanceState?.getBoolean(KEY_DIALOG_IS_DISPLAYED, false) == true
    }

    private companion object {
        const val KEY_DIALOG_IS_DISPLAYED = "DialogLocker.KEY_DIALOG_IS_DISPLAYED"
    }
}
