/*
 * Defines the view holder for a text row, whose only view is a TextView looked up by its item id.
 */
package im.vector.app.features.signout.soft.epoxy

import android.widget.TextView
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.voyage.app.R

abstract class LoginTextItem {
    class Holder : VectorEpoxyHolder() {
        val textView by bind<TextView>(R.id.itemLoginText)
    }
}
