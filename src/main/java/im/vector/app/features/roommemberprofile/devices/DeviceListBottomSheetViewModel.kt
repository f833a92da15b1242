/*
 * Loads one user's devices for a bottom sheet and tracks which one is picked. The init block runs
 * refreshDevices with the state's userId, which moves cryptoDevices from Loading to Success or
 * Fail. handle only changes selectedDevice and leaves the loaded list as it is.
 */
package im.vector.app.features.roommemberprofile.devices

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session

/**
 * The devices of one user: their keys are fetched from the server when the session lacks them,
 * then listed with the newest known first; picking one shows its trust details.
 */
class DeviceListBottomSheetViewModel @AssistedInject constructor(
        @Assisted initialState: DeviceListViewState,
        private val session: Session
) : VectorViewModel<DeviceListViewState, DeviceListAction, VectorViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<DeviceListBottomSheetViewModel, DeviceListViewState> {
        override fun create(state: DeviceListViewState): DeviceListBottomSheetViewModel
    }

    companion object : MavericksViewModelFactory<DeviceListBottomSheetViewModel, DeviceListViewState> by hiltMavericksViewModelFactory()

    init {
        refreshDevices(initialState.userId)
    }

    private fun refreshDevices(userId: String) {
        // Loading is set before the coroutine starts, so the sheet shows progress while keys are
        // fetched.
        setState { copy(cryptoDevices = Loading()) }
        viewModelScope.launch {
            try {
                // Keys must be present locally before getCryptoDeviceInfo reads them, and any
                // failure here or below ends in Fail.
                session.cryptoService().downloadKeysIfNeeded(listOf(userId))
                // Devices with no first-seen time count as 0 and sort last, so times 300, null and
                // 100 become 300, 100, null.
                val devices = session.cryptoService().getCryptoDeviceInfo(userId)
                        .sortedByDescending { it.firstTimeSeenLocalTs ?: 0L }
                setState { copy(cryptoDevices = Success(devices)) }
            } catch (failure: Throwable) {
                setState { copy(cryptoDevices = Fail(failure)) }
            }
        }
    }

    override fun handle(action: DeviceListAction) {
        when (action) {
            is DeviceListAction.SelectDevice -> setState { copy(selectedDevice = action.device) }
            // Clearing the pick keeps cryptoDevices, so going back to the list needs no reload.
            DeviceListAction.DeselectDevice -> setState { copy(selectedDevice = null) }
        }
    }
}
