/*
 * Holds the loading text and progress bar views, bound by view id.
 */
package im.vector.app.core.epoxy

import android.widget.ProgressBar
import android.widget.TextView
import im.voyage.app.R

class LoadingItemHolder : VectorEpoxyHolder() {
    val textView by bind<TextView>(R.id.loadingText)
    val progressBar by bind<ProgressBar>(R.id.loadingProgress)
}
