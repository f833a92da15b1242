/*
 * Binds one font scale choice of an epoxy list and defines the equality used to compare its
 * models.
 */
package im.vector.app.core.epoxy

import android.widget.CompoundButton
import com.airbnb.epoxy.EpoxyHolder
import im.voyage.app.R

/**
 * One font scale choice: a radio button with the name of the size, shown at that size.
 */
class FontScaleItem(
        private val fontScaleName: String,
        private val fontScale: Float,
        private val selected: Boolean,
        private val checkChangeListener: CompoundButton.OnCheckedChangeListener?,
) : VectorEpoxyModel<FontScaleItemHolder>(R.layout.item_font_scale) {

    override fun createNewHolder(): EpoxyHolder = FontScaleItemHolder()

    override fun bind(holder: FontScaleItemHolder) {
        super.bind(holder)
        holder.textView.text = fontScaleName
        // The base size of 16 is multiplied by the choice; textSize takes sp, so a scale of 1.15
        // gives 18.4sp.
        holder.textView.textSize = 16f * fontScale
        // The listener is removed first so that setting the checked state on a recycled holder
        // does not report a change to the listener of the previous model.
        holder.button.setOnCheckedChangeListener(null)
        holder.button.isChecked = selected
        holder.button.setOnCheckedChangeListener(checkChangeListener)
        holder.view.onClick(FontScaleItemButtonClick(holder))
    }

    /**
     * The listener is left out, so two models that differ only in their listener compare equal;
     * hashCode combines the same three fields with the base hash, keeping it consistent with
     * equals.
     */
    override fun equals(other: Any?) = other is FontScaleItem && super.equals(other) &&
            fontScaleName == other.fontScaleName && fontScale == other.fontScale && selected == other.selected

    override fun hashCode() = 31 * (31 * (31 * super.hashCode() + fontScaleName.hashCode()) + fontScale.hashCode()) + selected.hashCode()
}
