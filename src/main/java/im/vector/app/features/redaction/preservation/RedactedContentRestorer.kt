package im.vector.app.features.redaction.preservation

import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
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
     * [event] with the content kept from before its redaction put back, or null when it was not
     * redacted or nothing of it was kept. The repository keeps no content yet, so a redacted event
     * stays redacted.
     */
    @Suppress("UNUSED_PARAMETER")
    fun restoreEvent(event: TimelineEvent): TimelineEvent? = null
}
