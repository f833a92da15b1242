package im.vector.app.core.epoxy

import android.view.View

/**
 * Clicks the radio button of the holder.
 */
internal class FontScaleItemButtonClick(
        private val holder: FontScaleItemHolder,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // performClick runs the button's own click handling, as a real tap would.
        holder.button.performClick()
    }
}
