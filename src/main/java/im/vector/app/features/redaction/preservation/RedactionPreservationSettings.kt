package im.vector.app.features.redaction.preservation

import android.content.SharedPreferences
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject
import javax.inject.Provider

/**
 * Whether and what to keep of redacted messages.
 */
class RedactionPreservationSettings @Inject constructor(
        private val sharedPreferences: SharedPreferences,
        private val activeSessionHolder: Provider<ActiveSessionHolder>,
)
