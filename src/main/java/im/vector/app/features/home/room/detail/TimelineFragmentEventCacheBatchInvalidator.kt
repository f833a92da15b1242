/*
 * Invalidates the timeline controller's event caches for every event id in each list it receives.
 */
package im.vector.app.features.home.room.detail

internal class TimelineFragmentEventCacheBatchInvalidator(private val fragment: TimelineFragment) : suspend (List<String>) -> Unit {
    override suspend fun invoke(eventIds: List<String>) {
        fragment.timelineEventController.invalidateEventCaches(eventIds)
    }
}
