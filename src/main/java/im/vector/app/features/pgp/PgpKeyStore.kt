/*
 * Keeps PGP settings in SharedPreferences. Most keys join a fixed prefix with the signed-in user's
 * id, and for room settings also the room id, so each account keeps its own key, rooms and
 * overrides. Only the on/off switch under KEY_ENABLED is shared by all accounts.
 */
package im.vector.app.features.pgp

import android.content.SharedPreferences
import androidx.core.content.edit
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject
import javax.inject.Provider

/**
 * Keeps the PGP key chosen for each account.
 */
class PgpKeyStore @Inject constructor(
        private val sharedPreferences: SharedPreferences,
        private val activeSessionHolder: Provider<ActiveSessionHolder>,
) {
    /**
     * Read again on every access, so each key follows whichever session is active at that moment.
     */
    private val account: String get() = activeSessionHolder.get().getSafeActiveSession()?.myUserId.orEmpty()

    /** Whether PGP is turned on in the settings. */
    fun isEnabled(): Boolean = sharedPreferences.getBoolean(KEY_ENABLED, false)

    /** The id of the account's own key; 0 when none is chosen. */
    fun getMyKeyId(): Long = sharedPreferences.getLong(KEY_MY_KEY + account, 0L)

    /**
     * A room counts as off until it is turned on, since the default is false.
     */
    fun isRoomPgpEnabled(roomId: String): Boolean = sharedPreferences.getBoolean(KEY_ROOM_ENABLED + account + roomId, false)

    fun setRoomPgpEnabled(roomId: String, enabled: Boolean) = sharedPreferences.edit { putBoolean(KEY_ROOM_ENABLED + account + roomId, enabled) }

    /** The keys the room's messages were last encrypted to. */
    fun getRoomRecipientKeyIds(roomId: String): List<Long> =
            sharedPreferences.getString(KEY_ROOM_RECIPIENTS + account + roomId, null)?.split(',')?.mapNotNull { it.toLongOrNull() }.orEmpty()

    /**
     * Stored comma-joined: [12, 34] becomes "12,34". getRoomRecipientKeyIds splits it back and
     * drops any part that is not a number.
     */
    fun setRoomRecipientKeyIds(roomId: String, keyIds: List<Long>) =
            sharedPreferences.edit { putString(KEY_ROOM_RECIPIENTS + account + roomId, keyIds.joinToString(",")) }

    /**
     * With the entry gone, getRoomRecipientKeyIds returns an empty list, so PgpRoomEncryptor looks
     * the recipients up again.
     */
    fun clearRoomRecipientKeyIds(roomId: String) = sharedPreferences.edit { remove(KEY_ROOM_RECIPIENTS + account + roomId) }

    fun setEnabled(enabled: Boolean) = sharedPreferences.edit { putBoolean(KEY_ENABLED, enabled) }

    fun setMyKeyId(keyId: Long) = sharedPreferences.edit { putLong(KEY_MY_KEY + account, keyId) }

    /** The keys chosen per recipient (user id to key fingerprint), over the ones looked up. */
    fun getOverrides(): Map<String, String> =
            sharedPreferences.getStringSet(KEY_OVERRIDES + account, emptySet()).orEmpty()
                    .mapNotNull { entry -> entry.split('\n', limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] } }
                    .toMap()

    val overrides: Map<String, String>
        /**
         * The property's getter would also compile to getOverrides(), the same name as the
         * function above, so it gets another JVM name.
         */
        @JvmName("overridesSnapshot") get() = getOverrides()

    /**
     * Replaces the whole set. Each entry is the user id, a newline, then the fingerprint, and
     * getOverrides splits at the first newline only.
     */
    fun persistOverrides(overrides: Map<String, String>) =
            sharedPreferences.edit { putStringSet(KEY_OVERRIDES + account, overrides.map { (userId, key) -> userId + "\n" + key }.toSet()) }

    /**
     * Reads every override, drops this user's entry, and writes the rest back as a new set.
     */
    fun removeOverride(userId: String) = persistOverrides(getOverrides() - userId)

    companion object {
        const val KEY_ENABLED = "SETTINGS_PGP_ENABLED"
        private const val KEY_MY_KEY = "SETTINGS_PGP_MY_KEY_ID_"
        private const val KEY_ROOM_ENABLED = "PGP_ROOM_ENABLED_"
        private const val KEY_ROOM_RECIPIENTS = "PGP_ROOM_RECIPIENTS_"
        private const val KEY_OVERRIDES = "SETTINGS_PGP_OVERRIDES_"
    }
}
