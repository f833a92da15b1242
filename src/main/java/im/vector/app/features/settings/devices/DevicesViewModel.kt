/*
 * On creation it stores this session's device id and cross-signing info, then fetches the device
 * list in a coroutine. The devices state goes to Loading, then to Success together with the set of
 * inactive ids, or to Fail with the thrown error. It has no actions and no view events.
 * refreshDevices is private and is called only from init, so the list loads once per view model
 * instance.
 */
package im.vector.app.features.settings.devices

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.auth.PendingAuthHandler
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider
import im.vector.app.features.login.ReAuthHelper
import im.vector.app.features.settings.devices.verification.GetEncryptionTrustLevelForDeviceUseCase
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session

/** Loads the account's sessions from the server and marks those that have been inactive for long. */
class DevicesViewModel @AssistedInject constructor(
        @Assisted initialState: DevicesViewState,
        private val session: Session,
        @Suppress("unused") private val reAuthHelper: ReAuthHelper,
        @Suppress("unused") private val stringProvider: StringProvider,
        @Suppress("unused") private val pendingAuthHandler: PendingAuthHandler,
        private val checkIfSessionIsInactiveUseCase: CheckIfSessionIsInactiveUseCase,
        private val getCurrentSessionCrossSigningInfoUseCase: GetCurrentSessionCrossSigningInfoUseCase,
        @Suppress("unused") private val getEncryptionTrustLevelForDeviceUseCase: GetEncryptionTrustLevelForDeviceUseCase,
        @Suppress("unused") private val supportedVerificationMethodsProvider: SupportedVerificationMethodsProvider,
) : VectorViewModel<DevicesViewState, Nothing, Nothing>(initialState) {

    /**
     * Mavericks finds the view model factory through this companion, which delegates to the Hilt
     * assisted factory.
     */
    companion object : MavericksViewModelFactory<DevicesViewModel, DevicesViewState> by hiltMavericksViewModelFactory()

    init {
        /**
         * This update is queued before refreshDevices' own updates, so myDeviceId is in place when
         * the fetched list is sorted for display.
         */
        setState {
            copy(
                    myDeviceId = session.sessionParams.deviceId.orEmpty(),
                    currentSessionCrossSigningInfo = getCurrentSessionCrossSigningInfoUseCase.execute(),
            )
        }
        refreshDevices()
    }

    private fun refreshDevices() {
        // Loading is set before the launch, so the controller shows its loading row until the
        // fetch ends.
        setState { copy(devices = Loading()) }
        viewModelScope.launch {
            try {
                val devices = session.cryptoService().fetchDevicesList()
                // A session counts as inactive when the use case says so for its lastSeenTs, which
                // may be null. Sessions with no id are dropped by mapNotNull and never appear in
                // the set.
                val inactive = devices.filter { checkIfSessionIsInactiveUseCase.execute(it.lastSeenTs) }.mapNotNull { it.deviceId }.toSet()
                // The list and its inactive set are written in one update, so the controller never
                // sees a list without its matching set.
                setState { copy(devices = Success(devices), inactiveDeviceIds = inactive) }
            } catch (failure: Throwable) {
                // Any Throwable from the fetch or the filter ends in Fail, which the controller
                // shows as a formatted error row.
                setState { copy(devices = Fail(failure)) }
            }
        }
    }
}
