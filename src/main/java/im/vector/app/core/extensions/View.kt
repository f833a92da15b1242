package im.vector.app.core.extensions

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Closes the soft keyboard that this view's window has open.
 */
fun View.hideKeyboard() {
    val imm = context?.getSystemService(InputMethodManager::class.java)
    imm?.hideSoftInputFromWindow(windowToken, 0)
}
