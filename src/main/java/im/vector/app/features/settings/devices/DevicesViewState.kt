package im.vector.app.features.settings.devices

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.settings.devices.verification.CurrentSessionCrossSigningInfo
import org.gallarel.android.sdk.api.session.crypto.model.DeviceInfo

/** The account's sessions as the server lists them, those of them that are inactive, and this session's cross-signing state. */
data class DevicesViewState(
        val myDeviceId: String = "",
        val devices: Async<List<DeviceInfo>> = Uninitialized,
        val inactiveDeviceIds: Set<String> = emptySet(),
        val currentSessionCrossSigningInfo: CurrentSessionCrossSigningInfo? = null,
) : MavericksState
