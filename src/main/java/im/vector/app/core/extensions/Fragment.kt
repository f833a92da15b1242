package im.vector.app.core.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import im.vector.app.core.utils.toast
import im.voyage.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Asks where to save the export of [userId]'s room keys, proposing a text file named after the
 * app, the user and the time; [activityResultLauncher] receives the picked document.
 */
fun Fragment.queryExportKeys(userId: String, applicationName: String, activityResultLauncher: ActivityResultLauncher<Intent>) {
    val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(Date())
    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TITLE, "$applicationName-megolm-export-$userId-$timestamp.txt")
    try {
        activityResultLauncher.launch(intent)
    } catch (activityNotFoundException: ActivityNotFoundException) {
        context?.toast(R.string.error_no_external_application_found)
    }
}
