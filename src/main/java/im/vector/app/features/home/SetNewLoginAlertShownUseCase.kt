package im.vector.app.features.home

import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/** Keeps that the user was told of the new sign-in of each of these devices. */
class SetNewLoginAlertShownUseCase @Inject constructor(
        private val vectorPreferences: VectorPreferences,
) {
    fun execute(deviceIds: List<String>) {
        deviceIds.forEach { vectorPreferences.setNewLoginAlertShownForDevice(it) }
    }
}
