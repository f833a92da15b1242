package im.vector.app.core.epoxy

import android.widget.TextView
import im.voyage.app.R

/**
 * Holds the name of a font scale section.
 */
class FontScaleSectionItemHolder : VectorEpoxyHolder() {
    /**
     * The text view showing the section name.
     */
    val textView by bind<TextView>(R.id.font_scale_section_name)
}
