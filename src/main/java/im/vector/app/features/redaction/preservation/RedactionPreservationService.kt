package im.vector.app.features.redaction.preservation

import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.DefaultSession
import javax.inject.Inject

/**
 * Keeps the content of messages that get redacted.
 */
class RedactionPreservationService @Inject constructor(
        private val settings: RedactionPreservationSettings,
        private val repository: RedactedContentRepository,
        private val preserver: PreservedMediaPreserver,
) {
    /** Has [session] keep the content of the messages that get redacted, in the rooms where the settings say so. */
    fun start(session: Session) {
        (session as DefaultSession).redactedContentService().keepsContentOf = settings::preservesContent
    }
}
