package im.vector.app.features.settings.font

/** What the font scale screen asks of its view model. */
sealed interface FontScaleSettingAction {
    data class UseSystemSettingChangedAction(val useSystemSettings: Boolean) : FontScaleSettingAction
    data class FontScaleChangedAction(val fontScale: FontScaleValue) : FontScaleSettingAction
}
