/*
 * Refreshes the timeline after a batch of translation updates. It invalidates the caches for those
 * events and all reply caches, then passes the same ids to the reply preview retriever.
 */
package im.vector.app.features.home.room.detail

internal class TimelineFragmentTranslationBatchCollector(private val fragment: TimelineFragment) : suspend (List<String>) -> Unit {
    override suspend fun invoke(eventIds: List<String>) {
        fragment.timelineEventController.invalidateEventCaches(eventIds)
        fragment.timelineEventController.invalidateReplyEventCaches()
        fragment.timelineViewModel.replyPreviewRetriever.onRevealChanged(eventIds)
    }
}
