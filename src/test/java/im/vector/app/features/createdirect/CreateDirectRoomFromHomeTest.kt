/*
 * Runs the whole flow of starting a direct chat through the app's screens against the
 * StandInServer, with alice signed in and syncing from field initialisation on. Bob is a
 * CryptoTestDevice whose crypto is started before the app opens, so he has a device when the chat
 * is made. The test moves from the home screen to the new-chat sheet and the user picker, selects
 * bob, and creates the room. It then types a message in the room that opens. Last, bob joins and
 * syncs until an encrypted event arrives, checks the room's algorithm and decrypts the message
 * with his own device.
 */
package im.vector.app.features.createdirect

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.Mavericks
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout
import im.vector.app.features.home.room.list.home.NewChatBottomSheet
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.waitFor
import im.vector.app.features.userdirectory.UserListFragment
import im.vector.app.follow
import im.vector.app.startApp
import im.vector.stubs.StandInServer
import im.voyage.app.R
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home → start a chat → pick a user → create: a user with a device gets an encrypted chat, whose first message their device reads. */
@RunWith(RobolectricTestRunner::class)
class CreateDirectRoomFromHomeTest {
    /**
     * Holds bob's device store for the length of the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0).apply { createUser("alice", "secret"); createUser("bob", "secret") }
    /**
     * Alice's session is opened and syncing before the test body runs, so the app starts signed
     * in.
     */
    private val signedIn = SignedInGraph(server).apply { session.open(); session.syncService().startSync(true) }

    @After
    fun stop() {
        // Sync is stopped before the server, so it does not keep calling a stopped server.
        signedIn.session.syncService().stopSync()
        server.stop()
    }

    @Test
    fun aChatWithAUserWhoHasADeviceIsEncryptedAndTheirDeviceReadsTheFirstMessage() {
        // The join waits until bob's crypto has started, so his device exists before alice looks
        // him up.
        val bob = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "bob", folder.root).apply { runBlocking { cryptoService.start().join() } }
        val home = startApp() as HomeActivity
        await { home.findViewById<View>(R.id.createChatRoomButton) }.performClick()
        // Gathers fragments at every depth, because the sheet can sit in a child fragment manager.
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // The click is made only once the sheet is resumed; before that its view may not be ready.
        await { all(home.supportFragmentManager).filterIsInstance<NewChatBottomSheet>().firstOrNull()?.takeIf { it.isResumed } }.views.newChatStartChat.performClick()
        val picker = follow(home) as CreateDirectRoomActivity
        val users = await { picker.supportFragmentManager.fragments.filterIsInstance<UserListFragment>().firstOrNull()?.takeIf { it.isResumed } }
        val views = users.views
        views.searchView.setQuery("bob", false)
        // Clicks the row whose text holds bob's id, which selects him.
        await { laidOutRows(views.roomSettingsRecyclerView).firstOrNull { "@bob:localhost" in (it as TextView).text } }.performClick()
        // A row whose text starts with "✓" marks the selection as done, so the create action has a
        // user.
        await { laidOutRows(views.roomSettingsRecyclerView).firstOrNull { (it as TextView).text.startsWith("✓") } }
        // The toolbar's first menu item creates the room with the selected users.
        views.roomSettingsToolbar.menu.performIdentifierAction(views.roomSettingsToolbar.menu.getItem(0).itemId, 0)

        val room = follow(picker)
        // The room id comes from the TimelineArgs that open the new room's screen.
        val roomId = room.intent.getParcelableExtra<TimelineArgs>(Mavericks.KEY_ARG)!!.roomId
        // The room's encryption reaches the app with its first sync, as the user opens it.
        assertTrue(waitFor { signedIn.session.cryptoService().isRoomEncrypted(roomId) })
        val composer = await { room.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout? }
        composer.editText.setText("Hello Bob")
        composer.views.sendButton.performClick()

        bob.post("rooms/$roomId/join", emptyMap())
        val events = mutableListOf<Event>()
        // Each sync may return only new events, so events from all syncs are gathered until an
        // encrypted one has arrived.
        await({ runBlocking { bob.sync() }.rooms?.join?.get(roomId)?.let { events += it.state?.events.orEmpty() + it.timeline?.events.orEmpty() }
            events.firstOrNull { it.type == "m.room.encrypted" } }) { it != null }
        // Exactly one encryption state event, and it names megolm.
        assertEquals(MXCRYPTO_ALGORITHM_MEGOLM, events.single { it.type == "m.room.encryption" }.content?.get("algorithm"))
        val message = events.first { it.type == "m.room.encrypted" || it.type == "m.room.message" }
        // Matrix sync events inside a room section carry no room id, so it is set on the copy
        // before decrypting.
        val clear = runBlocking { bob.cryptoService.decryptEvent(message.copy(roomId = roomId), "") }.clearEvent
        assertEquals("Hello Bob", (clear["content"] as Map<*, *>)["body"])
    }
}
