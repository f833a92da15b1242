package im.vector.app.features.media

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.voyage.app.R

/**
 * The viewer's details of the shown media: one "label: value" line per field, filled in as the
 * probing finds them.
 */
class MediaInfoDialog(context: Context) {

    val fields = linkedMapOf<String, String>()

    val dialog: AlertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(R.string.media_info_title)
            .setMessage("")
            .setPositiveButton(android.R.string.ok, null)
            .create()

    fun show() = dialog.show()

    fun render() {
        dialog.setMessage(fields.entries.joinToString("\n") { "${it.key}: ${it.value}" })
    }
}
