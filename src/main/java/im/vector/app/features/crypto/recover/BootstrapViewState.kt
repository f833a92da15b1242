/*
 * Mavericks state of the recovery set-up: the mode, current step, chosen phrase, the set-up's
 * async result, the key to save and the latest progress text, starting at CheckingMigration.
 */
package im.vector.app.features.crypto.recover

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class BootstrapViewState(
        val setupMode: SetupMode,
        val step: BootstrapStep = BootstrapStep.CheckingMigration,
        val passphrase: String? = null,
        val crossSigningInitialization: Async<Unit> = Uninitialized,
        val recoveryKey: String? = null,
        val initializationWaitingViewData: String? = null,
) : MavericksState {
    /** The sheet's argument is the set-up mode itself. */
    constructor(args: SetupMode) : this(setupMode = args)
}
