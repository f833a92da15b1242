package im.vector.app.core.epoxy

import android.view.View

/**
 * Clicks the checkbox of the holder.
 */
class FontScaleUseSystemSettingsItemCheckBoxClick(
        private val holder: `FontScaleUseSystemSettingsItem$Holder`,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // performClick toggles the checkbox and runs its listeners, like a tap.
        holder.checkBox.performClick()
    }
}
