/*
 * Loads the font settings from the preferences into the state on creation. Each action writes the
 * preference first and then updates the state, and the fragment's invalidate redraws the list from
 * that state. The chosen size and the follow-system flag are stored separately, so either one can
 * change without touching the other.
 */
package im.vector.app.features.settings.font

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.FourDependencyHolder
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.configuration.VectorConfiguration

/** The font scale screen's view model: keeps the chosen size, or following the system, in the font scale preferences. */
class FontScaleSettingViewModel @AssistedInject constructor(
        @Assisted initialState: FontScaleSettingViewState,
        @Suppress("unused") private val vectorConfiguration: VectorConfiguration,
        private val fontScalePreferences: FourDependencyHolder,
) : VectorViewModel<FontScaleSettingViewState, FontScaleSettingAction, Nothing>(initialState) {

    /**
     * Mavericks creates it through Hilt with the assisted initial state.
     */
    companion object : MavericksViewModelFactory<FontScaleSettingViewModel, FontScaleSettingViewState> by hiltMavericksViewModelFactory()

    /**
     * The persisted index comes from the stored choice even while the system is followed, so
     * turning the switch off shows the last chosen size. If nothing is stored, that is index 2.
     */
    init {
        setState {
            copy(
                    availableScaleOptions = fontScalePreferences.getAvailableScales(),
                    persistedSettingIndex = fontScalePreferences.getUserSelectedFontScaleValue().index,
                    useSystemSettings = fontScalePreferences.getUseSystemScale(),
            )
        }
    }

    override fun handle(action: FontScaleSettingAction) {
        when (action) {
            is FontScaleSettingAction.UseSystemSettingChangedAction -> {
                // Turning the switch on hides the size rows on the next build, and turning it off
                // shows them again.
                fontScalePreferences.setUseSystemScale(action.useSystemSettings)
                setState { copy(useSystemSettings = action.useSystemSettings) }
            }
            is FontScaleSettingAction.FontScaleChangedAction -> {
                // The size is stored by its preferenceValue, and its index marks which row is
                // checked.
                fontScalePreferences.updateFontScale(action.fontScale)
                setState { copy(persistedSettingIndex = action.fontScale.index) }
            }
        }
    }
}
