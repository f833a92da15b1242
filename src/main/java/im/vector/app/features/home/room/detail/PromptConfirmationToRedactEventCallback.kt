/*
 * Builds a callback that sends a redact action for the chosen event with the string it receives,
 * which may be null.
 */
package im.vector.app.features.home.room.detail

import im.vector.app.features.home.room.detail.timeline.action.EventSharedAction

internal fun TimelineFragment.promptConfirmationToRedactEventCallback(action: EventSharedAction.Redact): (String?) -> Unit = {
    timelineViewModel.handle(RoomDetailAction.RedactAction(action.eventId, it))
}
