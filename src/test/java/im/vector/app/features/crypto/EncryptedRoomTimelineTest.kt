package im.vector.app.features.crypto

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An encrypted room of bob's that alice joined in the app: his messages show decrypted in her timeline. */
@RunWith(RobolectricTestRunner::class)
class EncryptedRoomTimelineTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0).apply {
        createUser("alice", "secret")
        createUser("bob", "secret")
    }
    private var session: Session? = null

    @After
    fun stop() {
        session?.syncService()?.stopSync()
        server.stop()
    }

    @Test
    fun anotherUsersMessageInAnEncryptedRoomShowsDecrypted() {
        val session = SignedInGraph(server).session.apply { open(); syncService().startSync(true) }.also { session = it }
        val bob = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "bob", folder.root)
        val roomId = bob.post("createRoom", mapOf("invite" to listOf(session.myUserId), "initial_state" to listOf(mapOf("type" to "m.room.encryption",
                "state_key" to "", "content" to mapOf("algorithm" to MXCRYPTO_ALGORITHM_MEGOLM)))))["room_id"] as String
        runBlocking { session.roomService().joinRoom(roomId) }
        bob.setJoinedMembers(roomId, listOf(session.myUserId, bob.credentials.userId))
        // The started crypto checks the key backup last, once the device and one-time keys are up.
        waitFor { session.cryptoService().keysBackupService().state == KeysBackupState.Disabled }
        runBlocking {
            bob.cryptoService.start().join()
            bob.sync()
            bob.send(roomId, "m.room.encrypted", bob.cryptoService.encryptEventContent(mapOf("msgtype" to "m.text", "body" to "Hello Alice"), "m.room.message", roomId))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity::class.java).putExtra(Mavericks.KEY_ARG, TimelineArgs(roomId))
        val list = Robolectric.buildActivity(RoomDetailActivity::class.java, intent).setup().get().findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
        await { laidOutRows(list).mapNotNull { it.findViewById<TextView>(R.id.messageTextView) }.firstOrNull { it.text.toString() == "Hello Alice" } }
    }
}
