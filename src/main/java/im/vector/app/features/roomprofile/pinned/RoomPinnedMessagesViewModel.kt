/*
 * Feeds the pinned-messages screen. From init it streams the room summary, the pinned events and
 * the user's power levels into the state. unpin rewrites the room's pinned-events state event
 * without the chosen id. If the session has no such room, only the summary stream runs and unpin
 * returns at once.
 */
package im.vector.app.features.roomprofile.pinned

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.home.room.detail.pinned.GetPinnedEventsUseCase
import im.vector.app.features.roomprofile.roomSummaryUpdates
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.Room

/**
 * The pinned messages of the room.
 */
class RoomPinnedMessagesViewModel @AssistedInject constructor(
        @Assisted initialState: RoomPinnedMessagesViewState,
        private val session: Session,
        private val getPinnedEventsUseCase: GetPinnedEventsUseCase,
) : VectorViewModel<RoomPinnedMessagesViewState, Nothing, RoomPinnedMessagesViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<RoomPinnedMessagesViewModel, RoomPinnedMessagesViewState> by hiltMavericksViewModelFactory()

    /**
     * Looked up once. It is null when the session lacks the room, which both init and unpin check.
     */
    private val room = session.getRoom(initialState.roomId)

    init {
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
        room?.let { observePinnedEvents(it) }
    }

    private fun observePinnedEvents(room: Room) {
        getPinnedEventsUseCase.execute(room.roomId)
                .setOnEach { events -> copy(pinnedEvents = Success(events)) }
        room.stateService().roomPowerLevelsFlow
                .setOnEach { powerLevels ->
                    copy(canUnpin = powerLevels?.isUserAllowedToSend(session.myUserId, true, EventType.STATE_ROOM_PINNED_EVENT) == true)
                }
    }

    /** Takes [eventId] off the room's pinned messages. */
    fun unpin(eventId: String) {
        val room = room ?: return
        viewModelScope.launch {
            try {
                // Reads the current pinned-events state and drops eventId from its ids before
                // sending. For example, pinned ids a, b, c with b unpinned become a, c.
                val pinned = getPinnedEventsUseCase.pinnedIds(room.stateService().getStateEvent(EventType.STATE_ROOM_PINNED_EVENT, QueryStringValue.IsNull)) - eventId
                room.stateService().sendStateEvent(EventType.STATE_ROOM_PINNED_EVENT, "", mapOf("pinned" to pinned), null)
            } catch (failure: Throwable) {
                // Any failure, whether in reading or in sending, is posted as a Failure event,
                // which the fragment shows in a dialog.
                _viewEvents.post(`RoomPinnedMessagesViewEvents$Failure`(failure))
            }
        }
    }
}
