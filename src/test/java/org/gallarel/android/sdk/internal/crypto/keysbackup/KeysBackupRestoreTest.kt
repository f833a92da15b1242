package org.gallarel.android.sdk.internal.crypto.keysbackup

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.InvalidParameterException

/** Key backup against the stand-in server: a new device of the same user restores the room keys and reads what it could not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeysBackupRestoreTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer

    /** One device of the user, wired as the session graph wires it. */
    private inner class Device(user: String) {
        /**
         * Each Device logs in on its own, so two instances are two devices of the same user.
         */
        private val device = CryptoTestDevice("http://127.0.0.1:${server.port()}/", user, folder.root)
        val olmDevice = device.olmDevice
        val keysBackup = device.cryptoService.keysBackupService()

        /**
         * Blocks on the suspend decryptor and returns the full decryption result.
         */
        fun decrypt(event: Event) = runBlocking { device.eventDecryptor.decryptEvent(event, "") }

        /** A megolm message of a new outbound session of the room, as its m.room.encrypted event. */
        fun encryptedEvent(roomId: String, body: String): Event {
            // Each call makes a new session, so each event has its own room key.
            val sessionId = olmDevice.createOutboundGroupSessionForRoom(roomId)!!
            // Keeps an inbound copy of the session on this device; that copy is what key backup
            // uploads and what a later restore brings back.
            olmDevice.addInboundGroupSession(sessionId, olmDevice.getSessionKey(sessionId)!!, roomId, olmDevice.deviceCurve25519Key!!, emptyList(),
                    mapOf("ed25519" to olmDevice.deviceEd25519Key!!), exportFormat = false, sharedHistory = false, trusted = true)
            val payload = mapOf("room_id" to roomId, "type" to "m.room.message", "content" to mapOf("msgtype" to "m.text", "body" to body))
            val content = mapOf("algorithm" to MXCRYPTO_ALGORITHM_MEGOLM, "sender_key" to olmDevice.deviceCurve25519Key!!,
                    "ciphertext" to olmDevice.encryptGroupMessage(sessionId, CryptoJson.canonical(payload), roomId)!!, "session_id" to sessionId)
            // The event id is taken from the first 8 characters of the session id, so events from
            // different sessions get different ids.
            return Event(type = "m.room.encrypted", eventId = "\$" + sessionId.take(8), content = content, senderId = device.credentials.userId, roomId = roomId)
        }
    }

    @Before
    fun setUp() {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aNewDeviceRestoresTheRoomKeysFromKeyBackup() = runBlocking {
        val first = Device("alice")
        // Creates a backup version on the server from freshly prepared key material; the returned
        // version is what the restore names later.
        val version = first.keysBackup.createKeysBackupVersion(first.keysBackup.prepareKeysBackupVersion(null))
        val recoveryKey = first.keysBackup.getKeyBackupRecoveryKeyInfo()!!.recoveryKey
        // The event is built after the version is created, and its session is uploaded on the next
        // line.
        val event = first.encryptedEvent("!room:localhost", "Kept in the backup")
        first.keysBackup.backupAllGroupSessions()

        // A new login has no copy of the session, so decryption fails as an unknown session.
        val second = Device("alice")
        try {
            second.decrypt(event)
            fail("the new device has no room key yet")
        } catch (error: MXCryptoError.Base) {
            assertEquals(MXCryptoError.ErrorType.UNKNOWN_INBOUND_SESSION_ID, error.errorType)
        }
        try {
            // A second prepare yields a different recovery key, which cannot open this version and
            // throws InvalidParameterException.
            second.keysBackup.restoreKeysWithRecoveryKey(version, first.keysBackup.prepareKeysBackupVersion(null).recoveryKey)
            fail("another recovery key must not open the backup")
        } catch (expected: InvalidParameterException) {
        }
        val result = second.keysBackup.restoreKeysWithRecoveryKey(version, recoveryKey)
        // The backup holds exactly one session, the one made for the event on the first device.
        assertEquals(1, result.successfullyNumberOfImportedKeys)
        val clear = second.decrypt(event).clearEvent
        // The clear event's content is an untyped map, hence the cast, with its body read back as
        // the text that was encrypted.
        assertEquals("Kept in the backup", (clear["content"] as Map<String, Any>)["body"])
        // After the restore, the kept key still matches the backup version now in use.
        assertTrue(second.keysBackup.isValidRecoveryKeyForCurrentVersion(recoveryKey))
    }
}
