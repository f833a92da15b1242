package im.vector.app.features.redaction.preservation

import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Stores the kept content of redacted messages.
 */
class RedactedContentRepository @Inject constructor(
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
        private val preservedMediaPreserver: Lazy<PreservedMediaPreserver>,
)
