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
) {

    /** Where the settings are kept. */
    val preferences: SharedPreferences get() = sharedPreferences

    /** The key of setting [name] for the signed-in account. */
    fun key(name: String): String = "REDACTION_${name}_${activeSessionHolder.get().getSafeActiveSession()?.myUserId.orEmpty()}"

    /** The key of the override of setting [name] in room [roomId]; absent means the account's setting. */
    fun roomKey(name: String, roomId: String): String = "${key(name)}_$roomId"

    /** Whether the content of room [roomId]'s messages is kept when they get redacted: the room's override, else the account's setting, off by default. */
    fun preservesContent(roomId: String): Boolean =
            sharedPreferences.getBoolean(roomKey(PRESERVE, roomId), sharedPreferences.getBoolean(key(PRESERVE), false))

    companion object {
        const val PRESERVE = "PRESERVE"
    }
}
