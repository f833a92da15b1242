package im.vector.app.core.utils

import android.content.ClipData
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import im.voyage.app.R

fun toast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun Context.toast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

/** Starts [intent]; says so in a toast when no application can handle it. */
fun safeStartActivity(context: Context, intent: Intent) {
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        context.toast(R.string.error_no_external_application_found)
    }
}

/**
 * Puts [text] on the clipboard as plain text; says so in a toast unless [showToast] is false.
 */
fun copyToClipboard(context: Context, text: CharSequence, showToast: Boolean = true, @StringRes toastMessage: Int = R.string.copied_to_clipboard) {
    val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText("", text))
    if (showToast) context.toast(toastMessage)
}

/**
 * Hides the keyboard of this window at once, without waiting for [view] to lose focus; true when
 * it was showing.
 */
fun android.view.Window.hideImeQuickly(view: android.view.View): Boolean {
    val ime = androidx.core.view.WindowInsetsCompat.Type.ime()
    val wasShown = androidx.core.view.ViewCompat.getRootWindowInsets(view)?.isVisible(ime) == true
    androidx.core.view.WindowCompat.getInsetsController(this, view).hide(ime)
    return wasShown
}
