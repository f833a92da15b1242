/*
 * Stores or removes this room's WIFI_ONLY flag in the redaction settings' shared preferences,
 * called as a nullable-Boolean callback.
 */
package im.vector.app.features.roomprofile.personalization

import androidx.core.content.edit

internal class WifiOnlyRedactionOverride(private val fragment: RoomPersonalizationSettingsFragment) : Function1<Boolean?, Unit> {
    // A null value removes the room-specific override.
    override fun invoke(value: Boolean?) {
        val settings = fragment.redactionSettings
        val roomId = fragment.roomId
        // The androidx edit block applies asynchronously, and the key combines the fixed name with
        // the fragment's room id, so each room keeps its own entry.
        settings.preferences.edit {
            if (value == null) {
                remove(settings.roomKey("WIFI_ONLY", roomId))
            } else {
                putBoolean(settings.roomKey("WIFI_ONLY", roomId), value)
            }
        }
    }
}
