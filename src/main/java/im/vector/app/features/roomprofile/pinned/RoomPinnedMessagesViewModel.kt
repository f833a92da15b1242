package im.vector.app.features.roomprofile.pinned

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.home.room.detail.pinned.GetPinnedEventsUseCase
import im.vector.app.features.roomprofile.roomSummaryUpdates
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * The pinned messages of the room.
 */
class RoomPinnedMessagesViewModel @AssistedInject constructor(
        @Assisted initialState: RoomPinnedMessagesViewState,
        private val session: Session,
        @Suppress("unused") private val getPinnedEventsUseCase: GetPinnedEventsUseCase,
) : VectorViewModel<RoomPinnedMessagesViewState, Nothing, RoomPinnedMessagesViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<RoomPinnedMessagesViewModel, RoomPinnedMessagesViewState> by hiltMavericksViewModelFactory()

    private val room = session.getRoom(initialState.roomId)

    init {
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
        room?.let { observePinnedEvents(it) }
    }

    private fun observePinnedEvents(room: Room) {
        room.stateService().getStateEventFlow(EventType.STATE_ROOM_PINNED_EVENT, QueryStringValue.IsNull)
                .map { event -> pinnedIds(event.getOrNull()).reversed().mapNotNull { load(room, it) } }
                .setOnEach { events -> copy(pinnedEvents = Success(events)) }
        room.stateService().roomPowerLevelsFlow
                .setOnEach { powerLevels ->
                    copy(canUnpin = powerLevels?.isUserAllowedToSend(session.myUserId, true, EventType.STATE_ROOM_PINNED_EVENT) == true)
                }
    }

    private fun pinnedIds(event: Event?): List<String> = (event?.content?.get("pinned") as? List<*>).orEmpty().filterIsInstance<String>()

    private suspend fun load(room: Room, eventId: String): TimelineEvent? =
            room.timelineService().getTimelineEvent(eventId) ?: runCatching { room.timelineService().fetchEvent(eventId) }.getOrNull()

    /** Takes [eventId] off the room's pinned messages. */
    fun unpin(eventId: String) {
        val room = room ?: return
        viewModelScope.launch {
            try {
                val pinned = pinnedIds(room.stateService().getStateEvent(EventType.STATE_ROOM_PINNED_EVENT, QueryStringValue.IsNull)) - eventId
                room.stateService().sendStateEvent(EventType.STATE_ROOM_PINNED_EVENT, "", mapOf("pinned" to pinned), null)
            } catch (failure: Throwable) {
                _viewEvents.post(`RoomPinnedMessagesViewEvents$Failure`(failure))
            }
        }
    }
}
