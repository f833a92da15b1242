package im.vector.app.features.home.room.list

import android.content.Context
import android.widget.EditText
import androidx.annotation.StringRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks for a name in a dialog titled [titleRes], starting from [currentName]; [onName] gets the
 * typed name when the user confirms.
 */
fun showNameDialog(context: Context, @StringRes titleRes: Int, currentName: String?, onName: (String) -> Unit) {
    val input = EditText(context).apply {
        setText(currentName)
        setSelection(text.length)
    }
    MaterialAlertDialogBuilder(context)
            .setTitle(titleRes)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> onName(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
}
