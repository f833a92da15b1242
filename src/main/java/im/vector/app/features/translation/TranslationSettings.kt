package im.vector.app.features.translation

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

/**
 * The translation settings.
 */
class TranslationSettings @Inject constructor(
        private val sharedPreferences: SharedPreferences,
) {
    /** Base URL of the translation service; blank when none is set. */
    var serviceUrl: String
        get() = sharedPreferences.getString(KEY_SERVICE_URL, "").orEmpty()
        set(value) = sharedPreferences.edit { putString(KEY_SERVICE_URL, value) }

    /** The language the room's outgoing messages are translated into, null when off. */
    fun roomAutoTranslateTarget(roomId: String): String? = sharedPreferences.getString(KEY_ROOM_TARGET + roomId, null)

    fun setRoomAutoTranslateTarget(roomId: String, language: String?) = sharedPreferences.edit {
        if (language == null) remove(KEY_ROOM_TARGET + roomId) else putString(KEY_ROOM_TARGET + roomId, language)
    }

    companion object {
        const val KEY_SERVICE_URL = "SETTINGS_TRANSLATION_SERVICE_URL"
        private const val KEY_ROOM_TARGET = "SETTINGS_ROOM_AUTO_TRANSLATE_"
    }
}
