/*
 * Defines the view holder for a small title row, whose TextView is looked up by its small-title
 * id.
 */
package im.vector.app.features.signout.soft.epoxy

import android.widget.TextView
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.voyage.app.R

abstract class LoginTitleSmallItem {
    class Holder : VectorEpoxyHolder() {
        val textView by bind<TextView>(R.id.itemLoginTitleSmallText)
    }
}
