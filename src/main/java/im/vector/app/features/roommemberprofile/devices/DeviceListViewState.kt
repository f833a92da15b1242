package im.vector.app.features.roommemberprofile.devices

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo

/** The devices of the user [userId], and the one picked to show its trust details. */
data class DeviceListViewState(
        val userId: String,
        val allowDeviceAction: Boolean = false,
        val cryptoDevices: Async<List<CryptoDeviceInfo>> = Uninitialized,
        val selectedDevice: CryptoDeviceInfo? = null
) : MavericksState
