/*
 * Defines the view holder for a title row, whose TextView is looked up by its title-text id.
 */
package im.vector.app.features.signout.soft.epoxy

import android.widget.TextView
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.voyage.app.R

abstract class LoginTitleItem {

    class Holder : VectorEpoxyHolder() {
        val textView by bind<TextView>(R.id.itemLoginTitleText)
    }
}
