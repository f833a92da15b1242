package im.vector.app.features.consent

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.dialogs.DialogLocker
import im.vector.app.core.platform.Restorable
import im.vector.app.features.webview.VectorWebViewActivity
import im.vector.app.features.webview.WebViewMode
import im.voyage.app.R

/**
 * Asks the user to accept the homeserver's terms when it refuses a request for want of consent;
 * the terms open in the web view screen. One dialog at a time, through [dialogLocker].
 */
class ConsentNotGivenHelper(
        private val activity: Activity,
        private val dialogLocker: DialogLocker,
) : Restorable by dialogLocker {

    fun displayDialog(consentUri: String, homeServerHost: String) {
        dialogLocker.displayDialog {
            MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.dialog_user_consent_title)
                    .setMessage(activity.getString(R.string.dialog_user_consent_content, homeServerHost))
                    .setPositiveButton(R.string.dialog_user_consent_submit) { _, _ ->
                        activity.startActivity(VectorWebViewActivity.getIntent(activity, consentUri,
                                activity.getString(R.string.dialog_user_consent_title), WebViewMode.CONSENT))
                    }
                    .setNegativeButton(R.string.action_cancel, null)
        }
    }
}
