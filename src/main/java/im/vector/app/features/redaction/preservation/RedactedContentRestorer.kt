package im.vector.app.features.redaction.preservation

import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.internal.database.mapper.ContentMapper
import javax.inject.Inject

/**
 * Puts kept content back in place of a redaction.
 */
class RedactedContentRestorer @Inject constructor(
        private val revealManager: RedactedContentRevealManager,
        private val repository: RedactedContentRepository,
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
) {
    /**
     * [event] with the content kept from before its redaction put back (its type as it was before,
     * no longer redacted), or null when it was not redacted, the user did not reveal it, or nothing
     * of it was kept.
     */
    fun restoreEvent(event: TimelineEvent): TimelineEvent? {
        if (!event.root.isRedacted() || !revealManager.isRevealed(event.eventId)) return null
        val kept = repository.get(event.eventId) ?: return null
        val root = event.root.copy(type = kept.clear_type ?: event.root.type, content = ContentMapper.map(kept.content),
                unsignedData = event.root.unsignedData?.copy(redactedEvent = null))
        return event.copy(root = root)
    }
}
