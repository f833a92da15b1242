package im.vector.app.features.home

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
import im.vector.app.core.platform.VectorViewModelAction
import im.vector.lib.core.utils.timer.Clock
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session

/**
 * Finds the user's other sessions that are not verified: those signed in after this one that the
 * user was not yet told of (new logins), and the older ones when the unverified sessions alert is
 * due again. Dismissing them keeps that the user was told.
 */
class UnknownDeviceDetectorSharedViewModel @AssistedInject constructor(
        @Assisted initialState: UnknownDevicesState,
        private val session: Session,
        private val clock: Clock,
        private val shouldShowUnverifiedSessionsAlertUseCase: ShouldShowUnverifiedSessionsAlertUseCase,
        private val setUnverifiedSessionsAlertShownUseCase: SetUnverifiedSessionsAlertShownUseCase,
        private val isNewLoginAlertShownUseCase: IsNewLoginAlertShownUseCase,
        private val setNewLoginAlertShownUseCase: SetNewLoginAlertShownUseCase,
) : VectorViewModel<UnknownDevicesState, UnknownDeviceDetectorSharedViewModel.Action, VectorViewEvents>(initialState) {

    sealed class Action : VectorViewModelAction {
        data class IgnoreDevice(val deviceIds: List<String>) : Action()
        data class IgnoreNewLogin(val deviceIds: List<String>) : Action()
    }

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<UnknownDeviceDetectorSharedViewModel, UnknownDevicesState> {
        override fun create(initialState: UnknownDevicesState): UnknownDeviceDetectorSharedViewModel
    }

    companion object : MavericksViewModelFactory<UnknownDeviceDetectorSharedViewModel, UnknownDevicesState> by hiltMavericksViewModelFactory()

    init {
        setState { copy(unknownSessions = Loading()) }
        viewModelScope.launch {
            val unknownSessions = try {
                Success(detect())
            } catch (failure: Throwable) {
                Fail<List<DeviceDetectionInfo>>(failure)
            }
            setState { copy(unknownSessions = unknownSessions) }
        }
    }

    private suspend fun detect(): List<DeviceDetectionInfo> {
        val cryptoService = session.cryptoService()
        val devices = cryptoService.fetchDevicesList()
        val myDeviceId = session.sessionParams.deviceId
        val cryptoDevices = cryptoService.getCryptoDeviceInfo(session.myUserId).associateBy { it.deviceId }
        val myCryptoDevice = cryptoDevices[myDeviceId]
        val currentSessionFirstSeen = myCryptoDevice?.firstTimeSeenLocalTs ?: clock.epochMillis()
        val isCurrentSessionTrusted = myCryptoDevice?.isVerified == true
        return devices.mapNotNull { device ->
            val deviceId = device.deviceId ?: return@mapNotNull null
            val cryptoDevice = cryptoDevices[deviceId]
            if (deviceId == myDeviceId || cryptoDevice == null || cryptoDevice.isVerified) return@mapNotNull null
            val isNew = (cryptoDevice.firstTimeSeenLocalTs ?: 0L) > currentSessionFirstSeen
            val isToBeShown = if (isNew) !isNewLoginAlertShownUseCase.execute(deviceId) else shouldShowUnverifiedSessionsAlertUseCase.execute(deviceId)
            if (isToBeShown) DeviceDetectionInfo(device, isNew, isCurrentSessionTrusted) else null
        }
    }

    override fun handle(action: Action) {
        val deviceIds = when (action) {
            is Action.IgnoreDevice -> action.deviceIds.also { setUnverifiedSessionsAlertShownUseCase.execute(it) }
            is Action.IgnoreNewLogin -> action.deviceIds.also { setNewLoginAlertShownUseCase.execute(it) }
        }
        setState {
            copy(unknownSessions = unknownSessions.invoke()?.let { sessions -> Success(sessions.filter { it.deviceInfo.deviceId !in deviceIds }) } ?: unknownSessions)
        }
    }
}
