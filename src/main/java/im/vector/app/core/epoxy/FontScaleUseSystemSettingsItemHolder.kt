package im.vector.app.core.epoxy

import android.widget.CheckBox
import im.voyage.app.R

/**
 * Holds the checkbox for using the system font scale.
 */
class FontScaleUseSystemSettingsItemHolder : VectorEpoxyHolder() {
    /**
     * The checkbox for choosing the system font scale.
     */
    val checkBox by bind<CheckBox>(R.id.font_scale_use_system_checkbox)
}
