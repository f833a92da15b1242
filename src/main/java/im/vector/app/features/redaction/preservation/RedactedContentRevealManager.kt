package im.vector.app.features.redaction.preservation

import android.content.SharedPreferences
import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Remembers which redacted messages the user chose to see.
 */
class RedactedContentRevealManager @Inject constructor(
        private val sharedPreferences: SharedPreferences,
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
        private val settings: RedactionPreservationSettings,
        private val repository: RedactedContentRepository,
)
