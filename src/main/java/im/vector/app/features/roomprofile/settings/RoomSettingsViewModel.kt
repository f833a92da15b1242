package im.vector.app.features.roomprofile.settings

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.home.room.detail.composer.isMarkdownEnabled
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
import org.gallarel.android.sdk.api.session.room.state.StateService

/**
 * The settings of the room, from its summary and its join rule and history visibility as they
 * change; sets the name, topic, avatar and history visibility that the user gives (the join rule
 * has its own screen).
 */
class RoomSettingsViewModel @AssistedInject constructor(
        @Assisted initialState: RoomSettingsViewState,
        private val vectorPreferences: VectorPreferences,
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
    override fun handle(action: RoomHistoryVisibility) = updateState { updateHistoryReadability(action) }

    /** Sets the room's name, as /roomname does. */
    fun setName(name: String) = updateState { updateName(name, false) }

    /** Sets the room's topic, as /topic does. */
    fun setTopic(topic: String) = updateState { updateTopic(topic, null, vectorPreferences.isMarkdownEnabled()) }

    /** Uploads the picture at [uri] as the room's avatar, or removes the avatar when null. */
    fun setAvatar(uri: String?) = updateState { if (uri == null) deleteAvatar() else updateAvatar(session.myUserId, uri, false) }

    /** Sends [change] to the room's state; a failure is told. */
    private fun updateState(change: suspend StateService.() -> Unit) {
        viewModelScope.launch {
            runCatching { room?.stateService()?.change() }.onFailure { _viewEvents.post(it) }
        }
    }
}
