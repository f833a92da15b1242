package im.vector.app.core.event

import im.vector.app.core.di.ActiveSessionHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapNotNull
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import javax.inject.Inject

/**
 * Follows one event of a room's timeline as it changes (edits, reactions, poll votes).
 */
class GetTimelineEventUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
) {

    /** The event [eventId] of the room [roomId] each time it changes; nothing when the room is unknown. */
    fun execute(roomId: String, eventId: String): Flow<TimelineEvent> {
        val room = activeSessionHolder.getSafeActiveSession()?.getRoom(roomId) ?: return emptyFlow()
        return room.timelineService().getTimelineEventLive(eventId).mapNotNull { it.getOrNull() }
    }
}
