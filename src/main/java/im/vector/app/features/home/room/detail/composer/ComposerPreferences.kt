/*
 * Reads and writes the composer's markdown setting, and reads its send-with-Enter setting, as
 * booleans in VectorPreferences' default shared preferences. When nothing has been stored,
 * markdown is on and send-with-Enter is off.
 */
package im.vector.app.features.home.room.detail.composer

import androidx.core.content.edit
import im.vector.app.features.settings.VectorPreferences

// The composer's own settings, kept in the app's preferences.
private const val SETTINGS_ENABLE_MARKDOWN_KEY = "SETTINGS_ENABLE_MARKDOWN_KEY"
private const val SETTINGS_SEND_MESSAGE_WITH_ENTER = "SETTINGS_SEND_MESSAGE_WITH_ENTER"

fun VectorPreferences.isMarkdownEnabled(): Boolean = defaultPrefs.getBoolean(SETTINGS_ENABLE_MARKDOWN_KEY, true)

fun VectorPreferences.setMarkdownEnabled(enabled: Boolean) = defaultPrefs.edit { putBoolean(SETTINGS_ENABLE_MARKDOWN_KEY, enabled) }

fun VectorPreferences.sendMessageWithEnter(): Boolean = defaultPrefs.getBoolean(SETTINGS_SEND_MESSAGE_WITH_ENTER, false)
