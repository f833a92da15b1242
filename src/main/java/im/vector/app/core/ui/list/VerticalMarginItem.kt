package im.vector.app.core.ui.list

import android.view.View
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.voyage.app.R

/**
 * An empty row of a given height between list items; [VerticalMarginItem_] sets the height.
 */
object VerticalMarginItem {

    class Holder : VectorEpoxyHolder() {
        val space by bind<View>(R.id.item_vertical_margin_space)
    }
}
