package im.vector.app.features.home.room.detail.pinned

import im.vector.app.core.di.DependencyPair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import javax.inject.Inject

/**
 * Gives the pinned events of a room.
 */
class GetPinnedEventsUseCase @Inject constructor(
        private val session: Session,
        private val dependencyPair: DependencyPair,
) {

    /** The pinned events of the room, latest pin first, anew at each change; those that can't be read are left out. */
    fun execute(roomId: String): Flow<List<TimelineEvent>> {
        val room = session.getRoom(roomId) ?: return emptyFlow()
        return room.stateService().getStateEventFlow(EventType.STATE_ROOM_PINNED_EVENT, QueryStringValue.IsNull)
                .map { event -> pinnedIds(event.getOrNull()).reversed().mapNotNull { load(room, it) } }
    }

    /** The ids that the room's pinned events state [event] names, in the order they were pinned. */
    fun pinnedIds(event: Event?): List<String> = (event?.content?.get("pinned") as? List<*>).orEmpty().filterIsInstance<String>()

    private suspend fun load(room: Room, eventId: String): TimelineEvent? =
            room.timelineService().getTimelineEvent(eventId) ?: runCatching { room.timelineService().fetchEvent(eventId) }.getOrNull()
}
