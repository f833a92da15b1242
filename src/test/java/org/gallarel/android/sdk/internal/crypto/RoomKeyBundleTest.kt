/*
 * Checks that a room created with shared history hands Alice's earlier room keys to Bob when he is
 * invited. Alice sends while she is the only member. She then invites Bob and syncs, which is when
 * the key bundle is sent. Bob syncs until he holds an inbound session for the room, then decrypts
 * the message that was sent before the invite.
 */
package org.gallarel.android.sdk.internal.crypto

import im.vector.stubs.StandInServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Bob, invited to a room that shares its history, gets the keys of what Alice said before. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomKeyBundleTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Created in a property initializer, so each test instance gets its own started server with
     * both users; tearDown stops it.
     */
    private val server = StandInServer().start(0).apply {
        createUser("alice", "secret")
        createUser("bob", "secret")
    }

    @After
    fun tearDown() = server.stop()

    private suspend fun device(user: String) = CryptoTestDevice("http://127.0.0.1:${server.port()}/", user, folder.root).also {
        it.cryptoService.start().join()
        // Every device also sets up cross-signing before its first sync.
        it.crossSigningService.initializeCrossSigning(null)
        it.sync()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun anInviteeOfASharedHistoryRoomDecryptsTheMessagesSentBeforeTheInvite() = runBlocking {
        val alice = device("alice")
        val bob = device("bob")
        // Bob is not invited at creation, and history visibility is shared, so the later invite is
        // what must carry the keys.
        val roomId = alice.post("createRoom", mapOf("initial_state" to listOf(
                mapOf("type" to "m.room.encryption", "state_key" to "", "content" to mapOf("algorithm" to MXCRYPTO_ALGORITHM_MEGOLM)),
                mapOf("type" to "m.room.history_visibility", "state_key" to "", "content" to mapOf("history_visibility" to "shared")))))["room_id"] as String
        // Only Alice is a member, so her message key goes to no other device when she sends.
        alice.setJoinedMembers(roomId, listOf(alice.credentials.userId))
        alice.sync()
        val eventId = alice.send(roomId, "m.room.encrypted",
                alice.cryptoService.encryptEventContent(mapOf("msgtype" to "m.text", "body" to "before you came"), "m.room.message", roomId))
        // The sent event is taken from Alice's next sync and given the room id that timeline
        // events lack.
        val encrypted = alice.sync().rooms!!.join[roomId]!!.timeline!!.events!!.single { it.eventId == eventId }.copy(roomId = roomId)

        alice.post("rooms/$roomId/invite", mapOf("user_id" to bob.credentials.userId))
        alice.sync() // her invite: the bundle goes to Bob's devices
        var tries = 0
        // Bob syncs at most 100 times, 50 ms apart, while Alice holds a room session and Bob holds
        // none; the loop stops at once if Bob gets one, or if Alice has none.
        while (alice.store.getInboundGroupSessions(roomId).isNotEmpty() && bob.store.getInboundGroupSessions(roomId).isEmpty() && tries++ < 100) {
            bob.sync()
            delay(50)
        }
        // Decryption uses the key Bob received in the bundle; if it never arrived, this throws and
        // the test fails.
        val clear = bob.cryptoService.decryptEvent(encrypted, "")
        assertEquals("before you came", (clear.clearEvent["content"] as Map<String, Any>)["body"])
    }
}
