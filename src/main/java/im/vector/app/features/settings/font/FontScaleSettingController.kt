/*
 * Builds the font scale list from the view state. A switch for following the system always comes
 * first. When the switch is on, the list stops there. Otherwise a section header follows, then one
 * checkable row per offered size. Changes go back through the two constructor callbacks.
 */
package im.vector.app.features.settings.font

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.epoxy.FontScaleItem
import im.vector.app.core.epoxy.FontScaleSectionItem_
import im.vector.app.core.epoxy.FontScaleUseSystemSettingsItem_
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R

/** The font scale list: follow the system, then the sizes, which are shown only when the system is not followed. */
class FontScaleSettingController(
        private val stringProvider: StringProvider,
        private val onUseSystemSettingChanged: (Boolean) -> Unit,
        private val onFontScaleChosen: (FontScaleValue) -> Unit,
) : TypedEpoxyController<FontScaleSettingViewState>() {

    override fun buildModels(data: FontScaleSettingViewState?) {
        // With no state yet, nothing is built.
        data ?: return
        FontScaleUseSystemSettingsItem_().defaultId().apply {
            useSystemSettings = data.useSystemSettings
            // Every toggle, on or off, is reported.
            checkChangeListener = android.widget.CompoundButton.OnCheckedChangeListener { _, checked -> onUseSystemSettingChanged(checked) }
        }.addTo(this)
        // While the system scale is followed, the manual section and its sizes are left out.
        if (data.useSystemSettings) return
        FontScaleSectionItem_().id("font_scale_section").apply {
            sectionName = stringProvider.getString(R.string.font_size_section_manually)
        }.addTo(this)
        // A row is checked when its index equals the persisted index. Only checking a row reports
        // a choice, so unchecking the previous row sends nothing. Rows are keyed by
        // preferenceValue.
        data.availableScaleOptions.forEach { value ->
            FontScaleItem(
                    stringProvider.getString(value.nameResId),
                    value.scale,
                    value.index == data.persistedSettingIndex,
            ) { _, checked -> if (checked) onFontScaleChosen(value) }
                    .id(value.preferenceValue)
                    .addTo(this)
        }
    }
}
