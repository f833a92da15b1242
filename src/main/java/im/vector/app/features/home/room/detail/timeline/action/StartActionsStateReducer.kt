/*
 * Stores the event id, restored event and actions in the state, keeping the same instance when all
 * three already match.
 */
package im.vector.app.features.home.room.detail.timeline.action

import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

internal class StartActionsStateReducer(
        private val nonNullTimelineEvent: TimelineEvent,
        private val restored: TimelineEvent?,
        private val events: List<EventSharedAction>,
) : Function1<MessageActionState, MessageActionState> {
    override fun invoke(state: MessageActionState): MessageActionState {
        // Returning the same instance avoids producing a new but equal copy.
        if (state.eventId == nonNullTimelineEvent.eventId && state.restoredEvent == restored && state.actions == events) return state
        return state.copy(eventId = nonNullTimelineEvent.eventId, restoredEvent = restored, actions = events)
    }
}
