/*
 * Drives one self-verification through the session's verification service. On creation it either
 * readies the incoming request named by the initial state, or sends a new self-verification
 * request and keeps its id. The listener copies each update of the followed request into the state
 * and, on the sending side, starts SAS once the request is READY. The user's answers go to the
 * service for the kept transaction id.
 */
package im.vector.app.features.crypto.verification.self

import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.crypto.AndroidCryptoService
import org.gallarel.android.sdk.internal.crypto.verification.DefaultVerificationService
import org.gallarel.android.sdk.internal.crypto.verification.PendingVerificationRequest
import org.gallarel.android.sdk.internal.crypto.verification.PendingVerificationRequest.State

/**
 * Verifies this device with another of the user's own devices: asks them and starts SAS with the
 * first that answers, or answers the request another sent (the state's transaction id), then shows
 * the codes and sends the user's answer.
 */
class SelfVerificationViewModel(
        initialState: SelfVerificationViewState,
        private val session: Session,
        private val supportedVerificationMethodsProvider: SupportedVerificationMethodsProvider,
        private val rawService: RawService,
        private val stringProvider: StringProvider,
        private val matrix: Matrix,
) : VectorViewModel<SelfVerificationViewState, UserAction, Unit>(initialState) {

    companion object : MavericksViewModelFactory<SelfVerificationViewModel, SelfVerificationViewState> by hiltMavericksViewModelFactory()

    /**
     * The cast throws if the session's crypto service is not an AndroidCryptoService.
     */
    private val verificationService = (session.cryptoService() as AndroidCryptoService).verificationService()

    /**
     * Fixed at creation and non-null only when the screen was opened for another session's
     * request.
     */
    private val incomingTransactionId = initialState.transactionId

    private val listener = DefaultVerificationService.Listener { onRequestUpdated(it) }

    init {
        // Added before any request is sent or readied, and removed again in onCleared.
        verificationService.addListener(listener)
        viewModelScope.launch {
            if (incomingTransactionId != null) {
                verificationService.readyPendingVerification(incomingTransactionId)
            } else {
                // Until this id is kept, updates from any outgoing request are accepted.
                val request = verificationService.requestSelfKeyVerification()
                setState { copy(transactionId = request.transactionId) }
            }
        }
    }

    private fun onRequestUpdated(request: PendingVerificationRequest) {
        // Incoming requests other than the one this screen answers are ignored.
        if (request.isIncoming && request.transactionId != incomingTransactionId) return
        // The request's own update comes before its transaction id is kept.
        setState {
            // Once an id is kept, updates for any other request leave the state unchanged; for
            // example, with "a" kept, an update for "b" is dropped.
            if (transactionId != null && transactionId != request.transactionId) return@setState this
            copy(
                    transactionId = request.transactionId,
                    sasDecimal = request.decimal,
                    sasEmojiIndexes = request.emojiIndexes,
                    isDone = request.state == State.DONE,
                    isCancelled = request.state == State.CANCELLED_BY_ME || request.state == State.CANCELLED_BY_OTHER
            )
        }
        // The requesting side starts SAS.
        withState { state ->
            if (state.transactionId == request.transactionId && request.state == State.READY && !request.isIncoming) {
                // Starts SAS only for the followed request, only on the sending side, and for each
                // READY update that arrives.
                viewModelScope.launch { verificationService.startKeyVerification(request.transactionId) }
            }
        }
    }

    /**
     * Without a transaction id every action is ignored; otherwise the action is sent for that id.
     */
    override fun handle(action: UserAction) = withState { state ->
        val transactionId = state.transactionId ?: return@withState
        viewModelScope.launch {
            when (action) {
                is `UserAction$SasMatch` -> {
                    // sasConfirmed is set before the service call, so the controller replaces the
                    // codes with a waiting row at once.
                    setState { copy(sasConfirmed = true) }
                    verificationService.userConfirmsSas(transactionId)
                }
                is `UserAction$SasMismatch` -> verificationService.userDeniesSas(transactionId)
                is `UserAction$ConfirmCancel` -> verificationService.cancelVerification(transactionId)
                else -> Unit
            }
        }
        Unit
    }

    override fun onCleared() {
        // Stops the service from calling back into a cleared model.
        verificationService.removeListener(listener)
        super.onCleared()
    }
}
