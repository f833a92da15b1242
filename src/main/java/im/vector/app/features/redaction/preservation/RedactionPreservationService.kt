package im.vector.app.features.redaction.preservation

import javax.inject.Inject

/**
 * Keeps the content of messages that get redacted.
 */
class RedactionPreservationService @Inject constructor(
        private val settings: RedactionPreservationSettings,
        private val repository: RedactedContentRepository,
        private val preserver: PreservedMediaPreserver,
)
