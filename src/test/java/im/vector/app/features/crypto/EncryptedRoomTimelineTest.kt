/*
 * Tests that bob's megolm messages in an encrypted room show decrypted for alice in the app.
 * encryptedRoomWithBob signs alice in and keeps her session and graph in fields, so stop can end
 * her sync. It has bob, a CryptoTestDevice, create the encrypted room and invite her, then waits
 * until her crypto is up before bob starts his. The tests then check decrypted text in the
 * timeline, in the notification raised by a UnifiedPush message, and in a message whose room key
 * is sent to her after the message itself.
 */
package im.vector.app.features.crypto

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.olm.OlmOutboundGroupSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** An encrypted room of bob's that alice joined in the app: his messages show decrypted in her timeline and notifications. */
@RunWith(RobolectricTestRunner::class)
class EncryptedRoomTimelineTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0).apply {
        createUser("alice", "secret")
        createUser("bob", "secret")
    }
    /**
     * Set by encryptedRoomWithBob; stays null if a test fails before that.
     */
    private var session: Session? = null
    private var signedIn: SignedInGraph? = null

    @After
    fun stop() {
        session?.syncService()?.stopSync()
        server.stop()
    }

    @Test
    fun anotherUsersMessageInAnEncryptedRoomShowsDecrypted() {
        val (bob, roomId) = encryptedRoomWithBob()
        bob.sendText(roomId, "Hello Alice")
        awaitShown(openRoom(roomId), "Hello Alice")
    }

    @Test
    fun anotherUsersMessageInAnEncryptedRoomShowsDecryptedInTheNotificationOfItsPush() {
        val (bob, roomId) = encryptedRoomWithBob()
        val eventId = bob.sendText(roomId, "Hello Alice")
        val app = RuntimeEnvironment.getApplication()
        // Reads the text of the only notification posted; with none, or more than one, it gives
        // null, so await keeps waiting.
        val text = { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull()?.extras?.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString() }
        // The sync shows it first and brings its room key; the push shows it again once that notification is gone.
        val shownBySync = await(text)
        // Clearing the notification makes the one raised by the push the only one, so the same
        // lambda reads it.
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        // Sends a UnifiedPush message broadcast to the app with alice's push token, and a payload
        // naming bob's event and room.
        app.sendBroadcast(Intent("org.unifiedpush.android.connector.MESSAGE").setPackage(app.packageName)
                .putExtra("token", signedIn!!.graph.unifiedPushStore().getToken()).putExtra("bytesMessage", """{"notification":{"event_id":"$eventId","room_id":"$roomId"}}""".toByteArray()))
        assertEquals(shownBySync, await(text))
    }

    /**
     * In the open room: bob's message shows decrypted as it comes, and so does an earlier one whose room key comes
     * after it (as a key forwarded by another device or restored from the backup does).
     */
    @Test
    fun messagesArrivingInTheOpenRoomShowDecryptedEvenWhenTheirKeyComesLater() {
        val (bob, roomId) = encryptedRoomWithBob()
        val list = openRoom(roomId)
        // A fresh outbound group session, unknown to bob's crypto service, so alice has no key for
        // messages made with it.
        val megolm = OlmOutboundGroupSession()
        // The m.room_key content that will later give alice this session's key.
        val roomKey = mapOf("type" to "m.room_key", "content" to mapOf("algorithm" to MXCRYPTO_ALGORITHM_MEGOLM, "room_id" to roomId,
                "session_id" to megolm.sessionIdentifier(), "session_key" to megolm.sessionKey()))
        val payload = CryptoJson.canonical(mapOf("room_id" to roomId, "type" to "m.room.message", "content" to mapOf("msgtype" to "m.text", "body" to "Key later")))
        // The event is built by hand from the group session, using bob's curve25519 key and device
        // id, so that no key is shared when it is sent.
        bob.send(roomId, "m.room.encrypted", mapOf("algorithm" to MXCRYPTO_ALGORITHM_MEGOLM, "sender_key" to bob.olmDevice.deviceCurve25519Key!!,
                "ciphertext" to megolm.encryptMessage(payload), "session_id" to megolm.sessionIdentifier(), "device_id" to bob.credentials.deviceId!!))
        // A normal message sent after it, whose key alice does get.
        bob.sendText(roomId, "Hello Alice")
        awaitShown(list, "Hello Alice")
        // The hand-built message shows as not decryptable while its key is missing.
        awaitShown(list, "Unable to decrypt this message")
        // Alice's only device, as bob's crypto service knows it.
        val device = bob.cryptoService.getCryptoDeviceInfo(session!!.myUserId).single()
        // Olm-encrypts the room key for alice's device.
        val message = MessageEncrypter(bob.credentials.userId, bob.credentials.deviceId!!, bob.olmDevice).encryptMessage(roomKey, listOf(device))
        // Sends the encrypted key as a to-device message; a random transaction id keeps each PUT
        // distinct.
        bob.post("sendToDevice/m.room.encrypted/${UUID.randomUUID()}", mapOf("messages" to mapOf(device.userId to mapOf(device.deviceId to
                mapOf("algorithm" to message.algorithm!!, "sender_key" to message.senderKey!!, "ciphertext" to message.cipherText!!)))), "PUT")
        // Once the key arrives, the earlier row is decrypted and shows its text.
        awaitShown(list, "Key later")
    }

    private fun encryptedRoomWithBob(): Pair<CryptoTestDevice, String> {
        val session = SignedInGraph(server).also { signedIn = it }.session.apply { open(); syncService().startSync(true) }.also { session = it }
        val bob = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "bob", folder.root)
        // The room has megolm encryption as initial state and alice invited.
        val roomId = bob.post("createRoom", mapOf("invite" to listOf(session.myUserId), "initial_state" to listOf(mapOf("type" to "m.room.encryption",
                "state_key" to "", "content" to mapOf("algorithm" to MXCRYPTO_ALGORITHM_MEGOLM)))))["room_id"] as String
        runBlocking { session.roomService().joinRoom(roomId) }
        // Gives bob's device the room's joined members, alice and bob.
        bob.setJoinedMembers(roomId, listOf(session.myUserId, bob.credentials.userId))
        // The started crypto checks the key backup last, once the device and one-time keys are up.
        waitFor { session.cryptoService().keysBackupService().state == KeysBackupState.Disabled }
        // Bob's crypto starts and syncs only after alice's keys are up, so his sync can pick up
        // her device.
        runBlocking { bob.cryptoService.start().join(); bob.sync() }
        return bob to roomId
    }

    /**
     * Encrypts with bob's crypto service and sends the result as an encrypted event; the result of
     * send is what the push test uses as the event id.
     */
    private fun CryptoTestDevice.sendText(roomId: String, body: String) = runBlocking {
        send(roomId, "m.room.encrypted", cryptoService.encryptEventContent(mapOf("msgtype" to "m.text", "body" to body), "m.room.message", roomId))
    }

    /**
     * setup takes the room screen through its lifecycle, so the timeline list is laid out.
     */
    private fun openRoom(roomId: String): RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity::class.java).putExtra(Mavericks.KEY_ARG, TimelineArgs(roomId))
        return Robolectric.buildActivity(RoomDetailActivity::class.java, intent).setup().get().findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
    }

    /**
     * Waits until some laid-out row shows the text.
     */
    private fun awaitShown(list: RecyclerView, text: String) = await { laidOutRows(list).firstOrNull { text in texts(it) } }
}
