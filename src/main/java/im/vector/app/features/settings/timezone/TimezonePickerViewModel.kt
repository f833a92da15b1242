package im.vector.app.features.settings.timezone

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import java.util.TimeZone

/** Lists the device's time zones, narrowed by the typed filter, and reads the one the user's profile names. */
class TimezonePickerViewModel @AssistedInject constructor(
        @Assisted initialState: TimezonePickerViewState,
        private val session: Session,
) : VectorViewModel<TimezonePickerViewState, TimezonePickerAction, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<TimezonePickerViewModel, TimezonePickerViewState> by hiltMavericksViewModelFactory()

    init {
        setState { copy(timezones = TimeZone.getAvailableIDs().sorted()) }
        viewModelScope.launch {
            val profile = runCatching { session.profileService().getProfile(session.myUserId) }.getOrNull()
            val timezone = ProfileKeys.firstOf(profile, ProfileKeys.TIMEZONE_KEYS) as? String
            setState { copy(currentTimezone = timezone) }
        }
    }

    override fun handle(action: TimezonePickerAction) {
        when (action) {
            is TimezonePickerAction.UpdateFilter -> setState { copy(filter = action.filter) }
        }
    }
}
