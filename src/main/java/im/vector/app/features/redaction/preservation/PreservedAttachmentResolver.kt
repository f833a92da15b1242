package im.vector.app.features.redaction.preservation

import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Finds the kept media of a redacted message.
 */
class PreservedAttachmentResolver @Inject constructor(
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
        private val revealManager: RedactedContentRevealManager,
        private val store: PreservedMediaStore,
)
