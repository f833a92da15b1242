package im.vector.app.features.pin.lockscreen.ui

import android.app.KeyguardManager
import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.pin.lockscreen.biometrics.`BiometricHelper$BiometricHelperFactory`
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeysMigrator
import im.vector.app.features.pin.lockscreen.pincode.PinCodeHelper
import org.gallarel.android.sdk.api.util.RoomOpenTrace

/** The lock screen's view model, over the PIN code, the biometrics and the key migrations. */
class LockScreenViewModel @AssistedInject constructor(
        @Assisted initialState: LockScreenViewState,
        @Suppress("unused") private val pinCodeHelper: PinCodeHelper,
        @Suppress("unused") private val biometricHelperFactory: `BiometricHelper$BiometricHelperFactory`,
        @Suppress("unused") private val lockScreenKeysMigrator: LockScreenKeysMigrator,
        @Suppress("unused") private val roomOpenTrace: RoomOpenTrace,
        @Suppress("unused") private val keyguardManager: KeyguardManager,
) : VectorViewModel<LockScreenViewState, Nothing, Nothing>(initialState) {

    companion object : MavericksViewModelFactory<LockScreenViewModel, LockScreenViewState> by hiltMavericksViewModelFactory()
}
