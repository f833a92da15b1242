package im.vector.app.core.epoxy

import android.widget.RadioButton
import android.widget.TextView
import im.voyage.app.R

/**
 * Simple item with one radio button and text
 */
class FontScaleItemHolder : VectorEpoxyHolder() {
    /**
     * The radio button and label text for one font scale option.
     */
    val button by bind<RadioButton>(R.id.font_scale_radio_button)
    val textView by bind<TextView>(R.id.font_scale_text)
}
