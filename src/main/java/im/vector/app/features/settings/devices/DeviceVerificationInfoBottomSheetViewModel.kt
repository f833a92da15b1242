/*
 * Looks up the device's crypto info once, at creation, using the current user and the device id
 * from the initial state, and stores the result in state. The view model takes no actions and
 * posts no events.
 */
package im.vector.app.features.settings.devices

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.settings.devices.notification.GetNotificationsStatusUseCase
import im.vector.app.features.settings.devices.notification.ToggleNotificationsUseCase
import org.gallarel.android.sdk.api.session.Session

/** Reads the keys of one of the account's sessions from this device's crypto store. */
class DeviceVerificationInfoBottomSheetViewModel @AssistedInject constructor(
        @Assisted initialState: DeviceVerificationInfoBottomSheetViewState,
        session: Session,
        @Suppress("unused") private val getNotificationsStatusUseCase: GetNotificationsStatusUseCase,
        @Suppress("unused") private val toggleNotificationsUseCase: ToggleNotificationsUseCase,
) : VectorViewModel<DeviceVerificationInfoBottomSheetViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<DeviceVerificationInfoBottomSheetViewModel, DeviceVerificationInfoBottomSheetViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * An empty id skips the lookup, so the state keeps its initial cryptoDeviceInfo.
         */
        if (initialState.deviceId.isNotEmpty()) {
            // deviceId inside copy is the state's own field, the same id checked above.
            setState { copy(cryptoDeviceInfo = session.cryptoService().getCryptoDeviceInfo(session.myUserId, deviceId)) }
        }
    }
}
