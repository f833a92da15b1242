/*
 * Fetches one event of a room from the server and, if the event is encrypted, tries to decrypt it
 * in place. On success the decryption result is attached to the same Event object before it is
 * returned. When decryption yields nothing, the event comes back still encrypted and no error is
 * raised.
 */
package org.gallarel.android.sdk.internal.session.room.timeline

import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.crypto.DecryptRoomEventUseCase
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.task.Task
import org.gallarel.android.sdk.internal.util.time.Clock

/** Fetches one event of a room. */
internal interface GetEventTask : Task<GetEventTask.Params, Event> {
    data class Params(val roomId: String, val eventId: String)
}

/** Fetches one event of a room (/event), decrypted when it is encrypted and its key is known. */
internal class DefaultGetEventTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?,
        private val decryptRoomEventUseCase: DecryptRoomEventUseCase,
        private val clock: Clock,
) : GetEventTask {
    override suspend fun execute(params: GetEventTask.Params): Event {
        // executeRequest reports request errors to the global error handler; no value comes back
        // from a failed fetch, so no decryption is attempted.
        val event = executeRequest(globalErrorReceiver) { roomAPI.getEvent(params.roomId, params.eventId) }
        // Only events of the encrypted type are touched; every other event is returned exactly as
        // fetched.
        if (event.type == EventType.ENCRYPTED) {
            // When decryptOrNull gives null, mxDecryptionResult is left unset and the caller gets
            // the encrypted event.
            decryptRoomEventUseCase.decryptOrNull(event)?.let {
                // The result is copied field by field. A claimed Ed25519 key becomes a one-entry
                // map under "ed25519", and a null claimed key leaves keysClaimed null.
                event.mxDecryptionResult = OlmDecryptionResult(payload = it.clearEvent, senderKey = it.senderCurve25519Key,
                        keysClaimed = it.claimedEd25519Key?.let { key -> mapOf("ed25519" to key) },
                        forwardingCurve25519KeyChain = it.forwardingCurve25519KeyChain, isSafe = it.isSafe)
            }
        }
        // This is the fetched instance itself, changed in place when it was decrypted.
        return event
    }
}
