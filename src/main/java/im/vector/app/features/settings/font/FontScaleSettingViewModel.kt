package im.vector.app.features.settings.font

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MetadataRepo
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.configuration.VectorConfiguration

/** The font scale screen's view model, over the app's configuration and the font scale preferences. */
class FontScaleSettingViewModel @AssistedInject constructor(
        @Assisted initialState: FontScaleSettingViewState,
        @Suppress("unused") private val vectorConfiguration: VectorConfiguration,
        @Suppress("unused") private val fontScalePreferences: MetadataRepo,
) : VectorViewModel<FontScaleSettingViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<FontScaleSettingViewModel, FontScaleSettingViewState> by hiltMavericksViewModelFactory()
}
