package org.gallarel.android.sdk.internal.crypto

import im.vector.stubs.StandInServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.crypto.MXCryptoError
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultEncryptEventTask
import org.gallarel.android.sdk.internal.crypto.tasks.`EncryptEventTask$Params`
import org.gallarel.android.sdk.internal.database.mapper.asDomain
import org.gallarel.android.sdk.internal.database.model.EventEntity
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** End-to-end encryption between devices through the stand-in server, which only sees ciphertext. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EndToEndEncryptionTest {
    /**
     * Every device opens its databases under this folder's root, which the rule deletes after each
     * test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    /**
     * A getter rather than a stored val: the port can only be read after setUp has started the
     * server, and reading the lateinit field at construction would throw.
     */
    private val baseUrl get() = "http://127.0.0.1:${server.port()}/"

    @Before
    fun setUp() {
        // The server is started with port 0, and its real port is read back through server.port()
        // whenever baseUrl is built.
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private suspend fun device(user: String) = CryptoTestDevice(baseUrl, user, folder.root).also {
        // join() waits for the crypto service to finish starting, so the first sync runs only
        // after that.
        it.cryptoService.start().join()
        it.sync()
    }

    /** An encrypted room of Alice that Bob joined; both devices have synced it. */
    private suspend fun encryptedRoom(vararg devices: CryptoTestDevice): String {
        // Destructuring takes the first two devices as Alice and Bob; fewer than two throws, and
        // any extra device is only told the members and synced.
        val (alice, bob) = devices
        // The encryption event is part of the initial state, so the room is a Megolm room before
        // anyone sends; the new room's id is read from the response map.
        val roomId = alice.post("createRoom", mapOf("invite" to listOf(bob.credentials.userId), "initial_state" to listOf(
                mapOf("type" to "m.room.encryption", "state_key" to "", "content" to mapOf("algorithm" to MXCRYPTO_ALGORITHM_MEGOLM)))))["room_id"] as String
        bob.post("rooms/$roomId/join", emptyMap())
        devices.forEach {
            // Each device is given both users as the room's joined members before it syncs the
            // room.
            it.setJoinedMembers(roomId, listOf(alice.credentials.userId, bob.credentials.userId))
            it.sync()
        }
        return roomId
    }

    private fun timelineEvents(sync: SyncResponse, roomId: String): List<Event> =
            sync.rooms?.join?.get(roomId)?.timeline?.events.orEmpty().map { it.copy(roomId = roomId) }

    private suspend fun sendEncrypted(from: CryptoTestDevice, roomId: String, body: String): String =
            from.send(roomId, "m.room.encrypted", from.cryptoService.encryptEventContent(mapOf("msgtype" to "m.text", "body" to body), "m.room.message", roomId))

    private suspend fun receive(to: CryptoTestDevice, roomId: String, eventId: String): Event =
            timelineEvents(to.sync(), roomId).single { it.eventId == eventId }

    @Suppress("UNCHECKED_CAST")
    private fun body(clearEvent: Map<String, Any>) = (clearEvent["content"] as Map<String, Any>)["body"]

    @Test
    fun twoUsersExchangeMessagesTheServerSeesOnlyAsCiphertext() = runBlocking {
        val alice = device("alice")
        val bob = device("bob")
        val roomId = encryptedRoom(alice, bob)
        assertTrue(alice.cryptoService.isRoomEncrypted(roomId))

        val fromAlice = sendEncrypted(alice, roomId, "Hello Bob")
        val received = receive(bob, roomId, fromAlice)
        // Before decryption, the clear type is still the wire type, and the raw content does not
        // contain the plaintext.
        assertEquals("m.room.encrypted", received.getClearType())
        assertFalse(received.content.toString().contains("Hello Bob"))
        // Decryption fills in the received event itself, so the next asserts read the clear type
        // and body from that same object.
        bob.eventDecryptor.decryptEventAndSaveResult(received, "")
        assertEquals("m.room.message", received.getClearType())
        assertEquals("Hello Bob", received.getClearContent()?.get("body"))
        // The ed25519 key claimed in the decryption result must equal Alice's device fingerprint,
        // tying the message to her device.
        assertEquals(alice.cryptoService.getMyCryptoDevice().fingerprint(), received.mxDecryptionResult?.keysClaimed?.get("ed25519"))
        // The clear result as the decryptors store it comes back on the stored event.
        val stored = EventEntity(null, fromAlice, roomId, received.type!!, CryptoJson.canonical(received.content!!), null, false, null, null, received.senderId,
                null, null, null, null, MoshiProvider.providesMoshi().adapter(OlmDecryptionResult::class.java).toJson(received.mxDecryptionResult),
                null, null, null, null, null, null, null, null, null, null)
        // asDomain reads the decryption result back from its stored JSON, so the clear body
        // survives the round trip.
        assertEquals("Hello Bob", stored.asDomain().getClearContent()?.get("body"))

        // Bob's reply goes through the send path's encryption, its relation left in clear.
        val relation = mapOf("m.in_reply_to" to mapOf("event_id" to fromAlice))
        val clearReply = Event(type = "m.room.message", eventId = "local.1", roomId = roomId, senderId = bob.credentials.userId,
                content = mapOf("msgtype" to "m.text", "body" to "Hi Alice", "m.relates_to" to relation))
        val encryptedReply = DefaultEncryptEventTask(bob.localEchoRepository(), bob.cryptoService)
                .execute(`EncryptEventTask$Params`(roomId, clearReply, listOf("m.relates_to")))
        // The returned event still reports m.room.message as its clear type, while its type and
        // content are what goes on the wire below.
        assertEquals("m.room.message", encryptedReply.getClearType())
        val reply = receive(alice, roomId, bob.send(roomId, encryptedReply.type!!, encryptedReply.content!!))
        assertFalse(reply.content.toString().contains("Hi Alice"))
        // The relation arrives unchanged and readable in the encrypted content.
        assertEquals(relation, reply.content!!["m.relates_to"])
        assertEquals("Hi Alice", body(alice.cryptoService.decryptEvent(reply, "").clearEvent))
    }

    @Test
    fun aNewDeviceGetsTheRoomKeyOnlyFromAnOwnDeviceThatVerifiedIt() = runBlocking {
        val alice = device("alice")
        val bob = device("bob")
        val roomId = encryptedRoom(alice, bob)
        val event = receive(alice, roomId, sendEncrypted(bob, roomId, "For Alice's devices"))
        // Alice's first device decrypts, which shows it holds the room key it may later share.
        alice.cryptoService.decryptEvent(event, "")

        val newDevice = device("alice")
        // forceDownload makes Alice's first device fetch her device list again, so it learns about
        // the new device.
        alice.cryptoService.downloadKeysIfNeeded(listOf(alice.credentials.userId), forceDownload = true)
        try {
            newDevice.cryptoService.decryptEvent(event, "")
            fail("the new device has no room key yet")
        } catch (error: MXCryptoError.Base) {
            // The new device has no inbound session for this message, so decryption fails with
            // this error type.
            assertEquals(MXCryptoError.ErrorType.UNKNOWN_INBOUND_SESSION_ID, error.errorType)
        }
        // Unverified, the new device is refused the key.
        repeat(3) { alice.sync(); newDevice.sync() }
        // Three rounds of syncing both devices still leave the unverified device unable to
        // decrypt.
        assertTrue(runCatching { newDevice.cryptoService.decryptEvent(event, "") }.isFailure)

        alice.cryptoService.setDeviceVerification(true, alice.credentials.userId, newDevice.credentials.deviceId!!)
        var clear: Map<String, Any>? = null
        // Up to 20 rounds of syncing both devices; the loop stops at the first successful
        // decryption, and if none succeeds, clear stays null and the assertion fails.
        for (attempt in 1..20) {
            clear = runCatching { newDevice.cryptoService.decryptEvent(event, "") }.getOrNull()?.clearEvent
            if (clear != null) break
            alice.sync()
            newDevice.sync()
        }
        assertEquals("For Alice's devices", clear?.let { body(it) })
    }

    @Test
    fun aVerifiedOwnDeviceSendsARequestedSecretThroughTheSync() = runBlocking {
        val alice = device("alice")
        // Cross-signing is set up on Alice's first device before the second device exists.
        alice.crossSigningService.initializeCrossSigning(null)
        val newDevice = device("alice")
        val userId = alice.credentials.userId
        alice.cryptoService.downloadKeysIfNeeded(listOf(userId), forceDownload = true)
        newDevice.cryptoService.downloadKeysIfNeeded(listOf(userId), forceDownload = true)
        alice.cryptoService.setDeviceVerification(true, userId, newDevice.credentials.deviceId!!)
        // Verification is not read back at once, so the test polls every 10 ms until the stored
        // device info reports verified.
        while (alice.cryptoService.getCryptoDeviceInfo(userId, newDevice.credentials.deviceId)?.isVerified != true) delay(10)
        // As a self-verification leaves them, the new device trusts alice's device too.
        newDevice.cryptoService.setDeviceVerification(true, userId, alice.credentials.deviceId!!)
        while (newDevice.cryptoService.getCryptoDeviceInfo(userId, alice.credentials.deviceId)?.isVerified != true) delay(10)

        // The new device asks its own devices for the self-signing private key.
        newDevice.secretShareManager.requestSecretTo(SecretShareManager.SELF_SIGNING_KEY_SSSS_NAME)
        // Alice's sync delivers the request to her verified first device, and the new device's
        // sync then receives the reply.
        alice.sync()
        newDevice.sync()
        // Kept, as it is the private key of the user's published self-signing key.
        assertEquals(alice.store.getCrossSigningPrivateKeys()?.selfSigned, newDevice.store.getCrossSigningPrivateKeys()?.selfSigned)
    }
}
