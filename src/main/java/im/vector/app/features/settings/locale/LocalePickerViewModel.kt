/*
 * View model of the language picker. Its state holds only the current locale, which starts as the
 * device default. It takes no actions and posts no events, and it keeps the app configuration and
 * the locale helper as fields.
 */
package im.vector.app.features.settings.locale

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.configuration.VectorConfiguration
import im.vector.app.features.settings.VectorLocale

/** The language picker's view model, over the app's configuration and its language. */
class LocalePickerViewModel @AssistedInject constructor(
        @Assisted initialState: LocalePickerViewState,
        @Suppress("unused") private val vectorConfiguration: VectorConfiguration,
        @Suppress("unused") private val vectorLocale: VectorLocale,
) : VectorViewModel<LocalePickerViewState, Nothing, Nothing>(initialState) {

    /**
     * The factory Mavericks uses to create it through Hilt, passing the initial state as the
     * assisted argument.
     */
    companion object : MavericksViewModelFactory<LocalePickerViewModel, LocalePickerViewState> by hiltMavericksViewModelFactory()
}
