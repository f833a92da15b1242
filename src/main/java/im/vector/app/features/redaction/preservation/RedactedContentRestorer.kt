package im.vector.app.features.redaction.preservation

import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Puts kept content back in place of a redaction.
 */
class RedactedContentRestorer @Inject constructor(
        private val revealManager: RedactedContentRevealManager,
        private val repository: RedactedContentRepository,
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
)
