package org.gallarel.android.sdk.internal.crypto.verification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.DeviceListManager
import org.gallarel.android.sdk.internal.crypto.actions.SetDeviceVerificationAction
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore

/**
 * Verification of the user's devices: requests, answers and runs SAS verifications through the
 * verification actor, hands the incoming verification messages to it, and tells its listeners
 * how each verification stands.
 */
internal class DefaultVerificationService(
        private val userId: String,
        deviceId: String,
        private val cryptoStore: IMXCryptoStore,
        private val deviceListManager: DeviceListManager,
        setDeviceVerificationAction: SetDeviceVerificationAction,
        private val coroutineDispatchers: MatrixCoroutineDispatchers,
        cryptoCoroutineScope: CoroutineScope,
        verificationActorFactory: VerificationActor_Factory_Impl
) {
    fun interface Listener {
        fun verificationRequestUpdated(request: PendingVerificationRequest)
    }

    private val listeners = LinkedHashSet<Listener>()

    private val actor: VerificationActor = verificationActorFactory.create { request: PendingVerificationRequest ->
        synchronized(listeners) { listeners.toList() }.forEach { it.verificationRequestUpdated(request) }
    }

    fun addListener(listener: Listener) = synchronized(listeners) { listeners.add(listener) }

    fun removeListener(listener: Listener) = synchronized(listeners) { listeners.remove(listener) }

    /** Asks the user's other devices (their keys downloaded first) to verify this one. */
    suspend fun requestSelfKeyVerification(): PendingVerificationRequest = withContext(coroutineDispatchers.crypto) {
        deviceListManager.downloadKeys(listOf(userId), false)
        actor.requestSelfVerification()
    }

    suspend fun readyPendingVerification(transactionId: String) = withContext(coroutineDispatchers.crypto) {
        deviceListManager.downloadKeys(listOf(userId), false)
        actor.ready(transactionId)
    }

    suspend fun startKeyVerification(transactionId: String) = withContext(coroutineDispatchers.crypto) { actor.startSas(transactionId) }

    /** The user saw the same codes on both devices. */
    suspend fun userConfirmsSas(transactionId: String) = withContext(coroutineDispatchers.crypto) { actor.confirmSas(transactionId) }

    /** The codes differ: the verification is cancelled. */
    suspend fun userDeniesSas(transactionId: String) =
            withContext(coroutineDispatchers.crypto) { actor.cancel(transactionId, VerificationActor.CANCEL_MISMATCHED_SAS) }

    /** The user stopped the verification. */
    suspend fun cancelVerification(transactionId: String) =
            withContext(coroutineDispatchers.crypto) { actor.cancel(transactionId, VerificationActor.CANCEL_USER) }

    /** A verification message for this device, from the sync's to-device messages. */
    suspend fun onToDeviceEvent(event: Event) {
        val type = event.type ?: return
        val sender = event.senderId ?: return
        val content = event.content ?: return
        withContext(coroutineDispatchers.crypto) {
            if (cryptoStore.getUserDevice(sender, content["from_device"] as? String ?: "") == null) {
                // A device not known yet: its keys are needed to check its MAC later.
                deviceListManager.downloadKeys(listOf(sender), true)
            }
            actor.onToDeviceMessage(type, sender, content)
        }
    }
}
