package im.vector.app.core.utils

import android.widget.TextView

/** Lets the text be selected and copied, or not, while it stays read-only. */
fun TextView.setReadOnlySelectable(selectable: Boolean) {
    setTextIsSelectable(selectable)
}
