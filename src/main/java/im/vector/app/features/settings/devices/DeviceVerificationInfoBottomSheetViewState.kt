package im.vector.app.features.settings.devices

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo

/** One of the account's sessions, and its keys as this device knows them. */
data class DeviceVerificationInfoBottomSheetViewState(
        val deviceId: String = "",
        val cryptoDeviceInfo: CryptoDeviceInfo? = null,
) : MavericksState {
    /** The state of the sheet opened on [deviceId]. */
    constructor(deviceId: String) : this(deviceId = deviceId, cryptoDeviceInfo = null)
}
