/*
 * Lets the user open secret storage with a security phrase or a security key, then stores and
 * reads secrets under that key. The init block picks the key id and the first step. handle moves
 * between steps or posts events to the activity. Both submit actions go through unlock, which runs
 * on viewModelScope and reports the outcome twice: in checkingSSSSAction, and as a FinishSuccess
 * or KeyInlineError event. The state and events are shared with the fragments of the activity,
 * which send actions and show inline errors.
 */
package im.vector.app.features.crypto.quads

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey
import java.io.ByteArrayOutputStream
import java.util.Base64

/**
 * Opens secret storage with the security phrase or the security key the user enters, then reads
 * the requested secrets (handed back encrypted to the device's key store, under the caller's
 * alias) or stores the given ones.
 */
class SharedSecureStorageViewModel @AssistedInject constructor(
        @Assisted initialState: SharedSecureStorageViewState,
        private val stringProvider: StringProvider,
        private val session: Session,
        private val matrix: Matrix,
) : VectorViewModel<SharedSecureStorageViewState, SharedSecureStorageAction, SharedSecureStorageViewEvent>(initialState) {

    @AssistedFactory
    interface Factory {
        fun create(initialState: SharedSecureStorageViewState): SharedSecureStorageViewModel
    }

    companion object : MavericksViewModelFactory<SharedSecureStorageViewModel, SharedSecureStorageViewState> by hiltMavericksViewModelFactory()

    /**
     * Used by init and unlock.
     */
    private val secretStorage = session.sharedSecretStorageService()

    init {
        /**
         * The key id from the arguments wins, and the default key is used otherwise. The step
         * depends on whether that key's description has a "passphrase" entry. With no key id at
         * all, hasPassphrase is false and the first step is EnterKey.
         */
        val keyId = initialState.keyId ?: secretStorage.getDefaultKeyId()
        val hasPassphrase = keyId?.let { secretStorage.getKeyDescription(it) }?.get("passphrase") != null
        setState {
            copy(
                    keyId = keyId,
                    hasPassphrase = hasPassphrase,
                    step = if (hasPassphrase) SharedSecureStorageViewState.Step.EnterPassphrase else SharedSecureStorageViewState.Step.EnterKey,
            )
        }
    }

    override fun handle(action: SharedSecureStorageAction) = withState { state ->
        when (action) {
            SharedSecureStorageAction.UseKey -> setState { copy(step = SharedSecureStorageViewState.Step.EnterKey) }
            SharedSecureStorageAction.ForgotResetAll -> setState { copy(step = SharedSecureStorageViewState.Step.ResetAll) }
            SharedSecureStorageAction.DoResetAll -> _viewEvents.post(SharedSecureStorageViewEvent.ShowResetBootstrap)
            SharedSecureStorageAction.Cancel -> _viewEvents.post(SharedSecureStorageViewEvent.Dismiss)
            // From ResetAll, or from EnterKey when a phrase exists, Back returns to the first
            // entry step. For example, from ResetAll with hasPassphrase false it goes to EnterKey.
            // Back from EnterPassphrase, or from EnterKey when there is no phrase, closes the
            // screen.
            SharedSecureStorageAction.Back -> when {
                state.step == SharedSecureStorageViewState.Step.ResetAll || (state.step == SharedSecureStorageViewState.Step.EnterKey && state.hasPassphrase) ->
                    setState { copy(step = if (hasPassphrase) SharedSecureStorageViewState.Step.EnterPassphrase else SharedSecureStorageViewState.Step.EnterKey) }
                else -> _viewEvents.post(SharedSecureStorageViewEvent.Dismiss)
            }
            is SharedSecureStorageAction.SubmitPassphrase -> unlock(state) { keyId -> secretStorage.keyFromPassphrase(keyId, action.passphrase) }
            is SharedSecureStorageAction.SubmitKey -> unlock(state) { RecoveryKey.extractCurveKeyFromRecoveryKey(action.recoveryKey) }
        }
    }

    /**
     * privateKeyOf turns the key id into the private key bytes, taking the phrase path or the
     * recovery-key path. Without a key id this posts an error and never enters the loading state.
     */
    private fun unlock(state: SharedSecureStorageViewState, privateKeyOf: (String) -> ByteArray?) {
        val keyId = state.keyId ?: return _viewEvents.post(SharedSecureStorageViewEvent.KeyInlineError(stringProvider.getString(R.string.ssss_unlock_failed)))
        setState { copy(checkingSSSSAction = Loading()) }
        viewModelScope.launch {
            try {
                // A thrown exception, a null result and a key that checkKey rejects all end here
                // with the same invalid-key message.
                val privateKey = runCatching { privateKeyOf(keyId) }.getOrNull()?.takeIf { secretStorage.checkKey(keyId, it) }
                        ?: throw IllegalArgumentException(stringProvider.getString(R.string.bootstrap_invalid_recovery_key))
                // Writes come before reads, so a secret that is both written and requested is read
                // back with its new value.
                state.writeSecrets.forEach { (name, value) -> secretStorage.storeSecret(name, value, mapOf(keyId to privateKey)) }
                // Builds a map from each requested name to its value. A name listed twice gives a
                // single entry.
                val secrets = state.requestedSecrets.associateWith { secretStorage.getSecret(it, keyId, privateKey) }
                val output = ByteArrayOutputStream()
                // The map is encrypted under the caller's key store alias into the in-memory
                // stream, and only those bytes leave this class.
                matrix.secureStorageService().securelyStoreObject(secrets, state.resultKeyStoreAlias, output)
                setState { copy(checkingSSSSAction = Success(Unit)) }
                // The success state is set before the event is posted, and the encrypted bytes are
                // sent Base64-encoded.
                _viewEvents.post(SharedSecureStorageViewEvent.FinishSuccess(Base64.getEncoder().encodeToString(output.toByteArray())))
            } catch (failure: Throwable) {
                setState { copy(checkingSSSSAction = Fail(failure)) }
                // Any failure in the block lands here. Its own message is preferred, with the
                // generic unlock failure as a fallback.
                _viewEvents.post(SharedSecureStorageViewEvent.KeyInlineError(failure.localizedMessage ?: stringProvider.getString(R.string.ssss_unlock_failed)))
            }
        }
    }
}
