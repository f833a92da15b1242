package im.vector.app.core.epoxy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import im.vector.app.core.ui.views.HeightLimitedFrameLayout
import im.voyage.app.R

/**
 * The views of an expandable text row: the plain text, the container of rich content shown in
 * its place, and the toggle with its arrow.
 */
class ExpandableTextItemHolder : VectorEpoxyHolder() {
    val content by bind<TextView>(R.id.expandableContent)
    val richContent by bind<HeightLimitedFrameLayout>(R.id.expandableRichContent)
    val toggle by bind<View>(R.id.expandableToggle)
    val arrow by bind<ImageView>(R.id.expandableArrow)
}
