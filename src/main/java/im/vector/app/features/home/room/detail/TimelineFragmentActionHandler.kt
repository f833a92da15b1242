/*
 * Forwards each timeline event action to the fragment's handleActions, so it can serve as a
 * suspend callback that takes one action.
 */
package im.vector.app.features.home.room.detail

import im.vector.app.features.home.room.detail.timeline.action.EventSharedAction

internal class TimelineFragmentActionHandler(private val fragment: TimelineFragment) : suspend (EventSharedAction) -> Unit {
    override suspend fun invoke(action: EventSharedAction) {
        fragment.handleActions(action)
    }
}
