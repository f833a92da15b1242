package im.vector.app.features.roomprofile.settings

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.roomprofile.roomSummaryUpdates
import im.vector.app.features.settings.VectorPreferences
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility
import org.gallarel.android.sdk.api.session.room.model.RoomJoinRules

/**
 * The settings of the room, from its summary and its join rule and history visibility as they
 * change; sets the history visibility that the user picks (the join rule has its own screen).
 */
class RoomSettingsViewModel @AssistedInject constructor(
        @Assisted initialState: RoomSettingsViewState,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
        private val session: Session,
) : VectorViewModel<RoomSettingsViewState, RoomHistoryVisibility, Throwable>(initialState) {

    companion object : MavericksViewModelFactory<RoomSettingsViewModel, RoomSettingsViewState> by hiltMavericksViewModelFactory()

    private val room = session.getRoom(initialState.roomId)

    init {
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
        val state = room?.stateService()
        (state?.getStateEventFlow(EventType.STATE_ROOM_JOIN_RULES, QueryStringValue.IsNull) ?: emptyFlow()).setOnEach { event ->
            copy(joinRule = RoomJoinRules.entries.firstOrNull { it.value == event.getOrNull()?.content?.get("join_rule") })
        }
        (state?.getStateEventFlow(EventType.STATE_ROOM_HISTORY_VISIBILITY, QueryStringValue.IsNull) ?: emptyFlow()).setOnEach { event ->
            copy(historyVisibility = RoomHistoryVisibility.entries.firstOrNull { it.name.lowercase() == event.getOrNull()?.content?.get("history_visibility") })
        }
    }

    /** Sets the room's history visibility to [action]. */
    override fun handle(action: RoomHistoryVisibility) {
        viewModelScope.launch {
            runCatching { room?.stateService()?.updateHistoryReadability(action) }.onFailure { _viewEvents.post(it) }
        }
    }
}
