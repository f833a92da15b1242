package im.vector.app.features.redaction.preservation

import android.content.SharedPreferences
import androidx.core.content.edit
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
) {
    private val revealed: Set<String> get() = sharedPreferences.getStringSet(settings.key(REVEALED), emptySet()).orEmpty()

    /** Whether the user chose to see the kept content of the redacted event [eventId]. */
    fun isRevealed(eventId: String): Boolean = eventId in revealed

    /** Shows the kept content of the redacted event [eventId] from now on; false when nothing of it was kept. */
    fun reveal(eventId: String): Boolean {
        if (repository.get(eventId) == null) return false
        sharedPreferences.edit { putStringSet(settings.key(REVEALED), revealed + eventId) }
        return true
    }

    /** Shows the event [eventId] as redacted again. */
    fun hide(eventId: String) = sharedPreferences.edit { putStringSet(settings.key(REVEALED), revealed - eventId) }

    companion object {
        private const val REVEALED = "REVEALED"
    }
}
