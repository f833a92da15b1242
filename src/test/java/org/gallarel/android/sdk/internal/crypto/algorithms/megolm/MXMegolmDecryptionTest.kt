/*
 * Checks which MXCryptoError type megolm decryption reports for each way an event can fail, and
 * when a repeated message index counts as a replay. The fixture creates an outbound group session
 * and registers its own key as an inbound session for the same room, so one olm device both
 * encrypts and decrypts. event() builds an m.room.encrypted event from that session, and reason()
 * runs decryption expecting it to fail and returns the error type.
 */
package org.gallarel.android.sdk.internal.crypto.algorithms.megolm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.InboundGroupSessionStore
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.OlmSessionStore
import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm
import org.gallarel.android.sdk.internal.crypto.sqlCryptoStore
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Why a megolm event can't be decrypted, as MXMegolmDecryption reports it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MXMegolmDecryptionTest {
    private val roomId = "!room:localhost"
    /**
     * The file is created and then deleted only to get a unique path with no file on it, so the
     * store starts from an empty database.
     */
    private val store = sqlCryptoStore(File.createTempFile("crypto", ".db").also { it.delete() }, "@alice:localhost", "DEVICE")
    /**
     * The same dispatcher fills all five slots.
     */
    private val dispatchers = Dispatchers.Default.let { MatrixCoroutineDispatchers(it, it, it, it, it) }
    private val olmDevice = MXOlmDevice(store, OlmSessionStore(store), InboundGroupSessionStore(store, CoroutineScope(SupervisorJob()), dispatchers), CrossSigningOlm(store))
    /**
     * Registers the inbound copy as soon as the session exists; without it every event would fail
     * as an unknown session.
     */
    private val sessionId = olmDevice.createOutboundGroupSessionForRoom(roomId)!!.also {
        olmDevice.addInboundGroupSession(it, olmDevice.getSessionKey(it)!!, roomId, olmDevice.deviceCurve25519Key!!, emptyList(),
                mapOf("ed25519" to olmDevice.deviceEd25519Key!!), exportFormat = false, sharedHistory = false, trusted = true)
    }

    /**
     * Each call encrypts again, so each event carries the session's next message index;
     * payloadRoom lets the encrypted payload name a room other than the event's.
     */
    private fun event(payloadRoom: String = roomId, id: String = "\$event"): Event {
        val payload = mapOf("room_id" to payloadRoom, "type" to "m.room.message", "content" to mapOf("body" to "hello"))
        val content = mapOf("algorithm" to MXCRYPTO_ALGORITHM_MEGOLM, "sender_key" to olmDevice.deviceCurve25519Key!!,
                "ciphertext" to olmDevice.encryptGroupMessage(sessionId, CryptoJson.canonical(payload), roomId)!!, "session_id" to sessionId)
        return Event(type = "m.room.encrypted", eventId = id, content = content, senderId = "@alice:localhost", roomId = roomId)
    }

    /**
     * A successful decrypt hits fail(); the throw after it only gives the try branch a type, since
     * fail() returns normally as far as the type checker sees.
     */
    private fun reason(event: Event, timeline: String = ""): MXCryptoError.ErrorType = runBlocking {
        try {
            decryptMegolmEvent(olmDevice, store, event, timeline)
            fail("decrypted")
            throw AssertionError()
        } catch (error: MXCryptoError.Base) {
            error.errorType
        }
    }

    @Test
    fun undecryptableEventsSayWhy() {
        val event = event()
        // Adding a pair with an existing key replaces session_id, so the lookup finds no session.
        assertEquals(MXCryptoError.ErrorType.UNKNOWN_INBOUND_SESSION_ID, reason(event.copy(content = event.content!! + ("session_id" to "unknown"))))
        // The session belongs to the original room, so an event claiming another room does not
        // match it.
        assertEquals(MXCryptoError.ErrorType.INBOUND_SESSION_MISMATCH_ROOM_ID, reason(event.copy(roomId = "!other:localhost")))
        // Removing the ciphertext key leaves a required field absent.
        assertEquals(MXCryptoError.ErrorType.MISSING_FIELDS, reason(event.copy(content = event.content!! - "ciphertext")))
        // A payload naming another room than the event's is refused.
        assertEquals(MXCryptoError.ErrorType.BAD_ROOM, reason(event(payloadRoom = "!other:localhost")))
    }

    @Test
    fun aMessageIndexSeenTwiceInOneTimelineIsAReplay() = runBlocking {
        val event = event()
        // The first decrypt records this message index against event "$event" in timeline "live".
        decryptMegolmEvent(olmDevice, store, event, "live")
        // The same event again (a re-sync) is fine, in the same timeline and elsewhere.
        decryptMegolmEvent(olmDevice, store, event, "live")
        // A new event id with the same ciphertext passes in timeline "other", because indexes are
        // tracked per timeline.
        decryptMegolmEvent(olmDevice, store, event.copy(eventId = "\$copy"), "other")
        // In "live", the index is already held by "$event", so "$copy" with the same index is
        // reported as a duplicate.
        assertEquals(MXCryptoError.ErrorType.DUPLICATED_MESSAGE_INDEX, reason(event.copy(eventId = "\$copy"), "live"))
    }
}
