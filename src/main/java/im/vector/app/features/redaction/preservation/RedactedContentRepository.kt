package im.vector.app.features.redaction.preservation

import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.gallarel.android.sdk.internal.session.room.redaction.db.Redacted_content
import javax.inject.Inject

/**
 * Stores the kept content of redacted messages.
 */
class RedactedContentRepository @Inject constructor(
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
        private val preservedMediaPreserver: Lazy<PreservedMediaPreserver>,
) {
    /** What the active session kept of the redacted event [eventId]; null when it kept nothing. */
    fun get(eventId: String): Redacted_content? =
            (activeSessionHolder.get().getSafeActiveSession() as DefaultSession?)?.redactedContentService()?.getPreservedContent(eventId)
}
