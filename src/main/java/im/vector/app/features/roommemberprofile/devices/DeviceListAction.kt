/*
 * Actions DeviceListBottomSheetViewModel handles: SelectDevice stores the device whose trust
 * details to show, and DeselectDevice clears it.
 */
package im.vector.app.features.roommemberprofile.devices

import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo

sealed class DeviceListAction : VectorViewModelAction {
    data class SelectDevice(val device: CryptoDeviceInfo) : DeviceListAction()
    object DeselectDevice : DeviceListAction()
}
