package im.vector.app.features.home.room.detail.timeline.helper

/**
 * The reply previews of the timeline's rows, kept by the id of the event replied to.
 */
class ReplyPreviewRetriever {
    private val previews = HashMap<String, CharSequence>()

    /** Forgets the previews of the events whose content was revealed or hidden again. */
    fun onRevealChanged(eventIds: List<String>) {
        eventIds.forEach { previews.remove(it) }
    }
}
