package im.vector.app.features.home

import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/** Whether the user was already told of the new sign-in of this device. */
class IsNewLoginAlertShownUseCase @Inject constructor(
        private val vectorPreferences: VectorPreferences,
) {
    fun execute(deviceId: String?): Boolean {
        deviceId ?: return false
        return vectorPreferences.isNewLoginAlertShownForDevice(deviceId)
    }
}
