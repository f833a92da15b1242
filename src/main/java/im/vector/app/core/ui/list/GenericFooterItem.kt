package im.vector.app.core.ui.list

import android.widget.TextView
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.voyage.app.R

/**
 * A centred line of text closing a list; [GenericFooterItem_] sets the text.
 */
object GenericFooterItem {

    class Holder : VectorEpoxyHolder() {
        val text by bind<TextView>(R.id.itemGenericFooterText)
    }
}
