/*
 * Follows the verification requests of one session at a time and shows a popup for each incoming
 * one. start moves the single listener from the previous session to the new one, and stop detaches
 * it. Each update of an incoming request either posts the popup or, once the request has left the
 * INCOMING state, cancels it; both are keyed by the request's transaction id.
 */
package im.vector.app.features.crypto.verification

import android.content.Context
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.navigation.DefaultNavigator
import im.vector.app.features.popup.PopupAlertManager
import im.vector.lib.core.utils.timer.Clock
import im.voyage.app.R
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.crypto.AndroidCryptoService
import org.gallarel.android.sdk.internal.crypto.verification.DefaultVerificationService
import org.gallarel.android.sdk.internal.crypto.verification.PendingVerificationRequest

/**
 * Tells the user about verification requests that reach this device; accepting one opens the
 * self-verification, which answers it.
 */
class IncomingVerificationRequestHandler @Inject constructor(
        private val context: Context,
        private val avatarRenderer: Provider<AvatarRenderer>,
        private val popupAlertManager: PopupAlertManager,
        private val coroutineScope: CoroutineScope,
        private val clock: Clock,
) {
    private var session: Session? = null

    /**
     * One listener object is kept, so the one removed is the same one that was added.
     */
    private val listener = DefaultVerificationService.Listener { onRequestUpdated(it) }

    /** Follows the verification requests of [session], the active one, instead of the previous one's. */
    fun start(session: Session) {
        (this.session?.cryptoService() as? AndroidCryptoService)?.verificationService()?.removeListener(listener)
        // The old session's listener is removed before the new session is stored, because
        // afterwards it could no longer be reached.
        this.session = session
        (session.cryptoService() as AndroidCryptoService).verificationService().addListener(listener)
    }

    /** Stops following the requests of the session it followed, once that one is signed out. */
    fun stop() {
        (session?.cryptoService() as? AndroidCryptoService)?.verificationService()?.removeListener(listener)
        session = null
    }

    private fun onRequestUpdated(request: PendingVerificationRequest) {
        if (!request.isIncoming) return
        // Every update of one request shares this id, so a later update replaces or cancels the
        // same popup.
        val uid = "verificationRequest_${request.transactionId}"
        coroutineScope.launch(Dispatchers.Main) {
            // Any state other than INCOMING cancels the popup, whether or not one was shown.
            if (request.state != PendingVerificationRequest.State.INCOMING) return@launch popupAlertManager.cancelAlert(uid)
            // Accepting opens the self-verification for this transaction. The activity must be a
            // VectorBaseActivity whose navigator is a DefaultNavigator, or the casts throw.
            popupAlertManager.postVectorAlert(
                    uid,
                    context.getString(R.string.verification_request_incoming_title),
                    context.getString(R.string.verification_request_incoming, request.otherDeviceId)
            ) { activity -> ((activity as VectorBaseActivity<*>).navigator as DefaultNavigator).requestSelfSessionVerification(activity, request.transactionId) }
        }
    }
}
