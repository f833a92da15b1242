package im.vector.app.core.epoxy

import android.view.View

/**
 * Clicks the checkbox of the holder.
 */
internal class FontScaleUseSystemSettingsCheckBoxClick(
        private val holder: FontScaleUseSystemSettingsItemHolder,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // performClick toggles the checkbox and runs its listeners, like a tap.
        holder.checkBox.performClick()
    }
}
