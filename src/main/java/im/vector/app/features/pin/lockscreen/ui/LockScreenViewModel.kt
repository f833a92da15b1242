/*
 * Turns each full code from LockScreenFragment into an outcome posted as one LockScreenViewEvent.
 * In CREATE mode with needsNewCodeValidation, the first code waits in state.newCode until a second
 * entry matches it. A match stores the code through PinCodeHelper, and a mismatch drops the held
 * code and starts over. In VERIFY mode a right code resets the wrong-code counter, and a wrong one
 * is counted. Once no attempts remain, the stored code and its key are deleted.
 */
package im.vector.app.features.pin.lockscreen.ui

import android.app.KeyguardManager
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.pin.lockscreen.biometrics.`BiometricHelper$BiometricHelperFactory`
import im.vector.app.features.pin.lockscreen.configuration.LockScreenMode
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeysMigrator
import im.vector.app.features.pin.lockscreen.pincode.PinCodeHelper
import org.gallarel.android.sdk.api.util.RoomOpenTrace

/**
 * The lock screen's view model: in CREATE mode it keeps a new code (entered twice when the
 * configuration asks for its validation), in VERIFY mode it checks the code and counts the wrong
 * ones; at the last wrong one the code is deleted.
 */
class LockScreenViewModel @AssistedInject constructor(
        @Assisted initialState: LockScreenViewState,
        private val pinCodeHelper: PinCodeHelper,
        @Suppress("unused") private val biometricHelperFactory: `BiometricHelper$BiometricHelperFactory`,
        @Suppress("unused") private val lockScreenKeysMigrator: LockScreenKeysMigrator,
        @Suppress("unused") private val roomOpenTrace: RoomOpenTrace,
        @Suppress("unused") private val keyguardManager: KeyguardManager,
) : VectorViewModel<LockScreenViewState, LockScreenAction, LockScreenViewEvent>(initialState) {

    override fun handle(action: LockScreenAction) {
        when (action) {
            is LockScreenAction.PinCodeEntered -> onPinCodeEntered(action.value)
        }
    }

    private fun onPinCodeEntered(code: String) = withState { state ->
        val configuration = state.lockScreenConfiguration
        when (configuration.mode) {
            LockScreenMode.CREATE -> when {
                // A first entry that needs confirmation is held, and the field is cleared for the
                // second entry. Without confirmation newCode stays null, so the next branch saves
                // the first entry at once.
                state.newCode == null && configuration.needsNewCodeValidation -> {
                    setState { copy(newCode = code) }
                    _viewEvents.post(LockScreenViewEvent.ClearPinCode(confirmationFailed = false))
                }
                // Trace with confirmation: 1234 then 1234 saves 1234. 1234 then 5678 falls to the
                // else branch, and the entry after it counts as a first entry again.
                state.newCode == null || state.newCode == code -> {
                    pinCodeHelper.createPinCode(code)
                    _viewEvents.post(LockScreenViewEvent.CodeCreationComplete)
                }
                else -> {
                    setState { copy(newCode = null) }
                    _viewEvents.post(LockScreenViewEvent.ClearPinCode(confirmationFailed = true))
                }
            }
            LockScreenMode.VERIFY -> if (pinCodeHelper.verifyPinCode(code)) {
                pinCodeHelper.resetCounter()
                _viewEvents.post(LockScreenViewEvent.AuthSuccessful)
            } else {
                // This is the helper's count of wrong codes still allowed. At 0 or below, the code
                // and its key are deleted before the failure is posted, and AuthFailure carries
                // the same count either way.
                val remainingAttempts = pinCodeHelper.onWrongPinCode()
                if (remainingAttempts <= 0) pinCodeHelper.deletePinCode()
                _viewEvents.post(LockScreenViewEvent.AuthFailure(remainingAttempts))
            }
        }
    }

    /**
     * initialState casts the context to FragmentViewModelContext and takes its fragment as a
     * LockScreenFragment, so this view model must be requested from that fragment.
     */
    companion object : MavericksViewModelFactory<LockScreenViewModel, LockScreenViewState> by hiltMavericksViewModelFactory() {
        /** The configuration is the one the host gave the fragment. */
        override fun initialState(viewModelContext: ViewModelContext) =
                LockScreenViewState((viewModelContext as FragmentViewModelContext).fragment<LockScreenFragment>().lockScreenConfiguration)
    }
}
