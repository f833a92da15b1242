package im.vector.app.features.roomprofile.personalization

/**
 * Sets or clears the room's redaction preservation override.
 * Pass `null` to remove the override.
 */
internal class RedactionOverridesSetter(private val fragment: RoomPersonalizationSettingsFragment) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        fragment.redactionSettings.also { settings ->
            val roomId = fragment.roomId
            // The changes are committed with apply(), which writes asynchronously.
            settings.preferences.edit().apply {
                if (value == null) {
                    // Removing the key differs from storing false: the room then has no override
                    // at all.
                    remove(settings.roomKey("PRESERVE", roomId))
                } else {
                    putBoolean(settings.roomKey("PRESERVE", roomId), value)
                }
            }.apply()
        }
    }

}
