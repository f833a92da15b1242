package im.vector.app.core.epoxy

import android.view.View

typealias ClickListener = (View) -> Unit

/**
 * Sets [listener] as the click listener of the view, or removes it when null.
 */
fun View.onClick(listener: ClickListener?) {
    if (listener == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener(FunctionClickListener(0, listener))
    }
}
