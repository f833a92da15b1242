package org.gallarel.android.sdk.internal.crypto.repository

/**
 * Whether sending to a room waits for the user to accept devices not seen before, per room (by
 * default it does not).
 */
internal class WarnOnUnknownDeviceRepository {
    private val warnOnUnknownDevicesInfo = HashMap<String, Boolean>()

    fun warnOnUnknownDevices(roomId: String) = warnOnUnknownDevicesInfo[roomId] ?: false

    fun setWarnOnUnknownDevices(roomId: String, warn: Boolean) {
        warnOnUnknownDevicesInfo[roomId] = warn
    }
}
