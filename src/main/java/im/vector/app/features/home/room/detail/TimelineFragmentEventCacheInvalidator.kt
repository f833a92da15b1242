/*
 * Invalidates the timeline controller's event cache for a single event id on each call.
 */
package im.vector.app.features.home.room.detail

internal class TimelineFragmentEventCacheInvalidator(private val fragment: TimelineFragment) : suspend (String) -> Unit {
    override suspend fun invoke(eventId: String) {
        fragment.timelineEventController.invalidateEventCache(eventId)
    }
}
