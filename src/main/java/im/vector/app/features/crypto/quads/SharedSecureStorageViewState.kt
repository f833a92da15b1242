/*
 * Holds the state of the secret storage unlock screens. The arguments supply the key id, the
 * secrets to read and write, and the result alias. The view model fills in hasPassphrase and step
 * during init. checkingSSSSAction tracks the unlock attempt that is running.
 */
package im.vector.app.features.crypto.quads

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class SharedSecureStorageViewState(
        val keyId: String? = null,
        /** Secrets to read and hand back, by name. */
        val requestedSecrets: List<String> = emptyList(),
        /** Secrets to store, name to value. */
        val writeSecrets: List<Pair<String, String>> = emptyList(),
        val resultKeyStoreAlias: String = "",
        val hasPassphrase: Boolean = false,
        val step: Step = Step.EnterKey,
        val checkingSSSSAction: Async<Unit> = Uninitialized,
) : MavericksState {

    /**
     * Mavericks builds the first state from the activity's Args with this constructor. The other
     * fields keep their defaults until init runs.
     */
    constructor(args: SharedSecureStorageActivity.Args) : this(
            keyId = args.keyId,
            requestedSecrets = args.requestedSecrets,
            writeSecrets = args.writeSecrets,
            resultKeyStoreAlias = args.resultKeyStoreAlias,
    )

    /**
     * EnterKey is only the default value. Init replaces it based on the key description.
     */
    enum class Step {
        EnterPassphrase,
        EnterKey,
        ResetAll,
    }
}
