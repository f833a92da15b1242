package im.vector.app.features.redaction.preservation

import javax.inject.Inject

/**
 * Drops kept content past its time.
 */
class RedactionCacheCleaner @Inject constructor(
        private val settings: RedactionPreservationSettings,
        private val store: PreservedMediaStore,
        private val repository: RedactedContentRepository,
)
