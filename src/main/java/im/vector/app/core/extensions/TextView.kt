package im.vector.app.core.extensions

import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Sets the text and shows the view, or hides it when [newText] is null or blank.
 */
fun TextView.setTextOrHide(newText: CharSequence?, hideWhenBlank: Boolean = true) {
    if (newText == null || (newText.isBlank() && hideWhenBlank)) {
        isVisible = false
    } else {
        text = newText
        isVisible = true
    }
}
