package im.vector.app.features.imagepack

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.composer.MessageComposerFragment
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout
import im.vector.app.features.imagepack.picker.StickerPickerBottomSheet
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.poll.create.CreatePollActivity
import im.vector.app.follow
import im.vector.app.startApp
import im.voyage.app.R
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The room's image packs in the composer, as alice uses them with bob in the room, through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ComposerImagePacksTest {
    private val room = TwoUsersInRoom()
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    /** Opens the room screen from the app's start once the room's pack holding [shortcodes] has come. */
    private fun openRoomWithPack(vararg shortcodes: String): RoomDetailActivity {
        val images = shortcodes.joinToString(",") { """"$it":{"url":"mxc://localhost/$it"}""" }
        room.alice.putAt("rooms/${room.roomId}/state/im.ponies.room_emotes/", """{"pack":{"display_name":"Blobs"},"images":{$images}}""")
        val graph = SignedInGraph(room.server)
        val screen = openRoomFromStart(graph).also { session = graph.session }
        val packs = graph.graph.imagePackProvider.get() as ImagePackProvider
        await { packs.getPacks(room.roomId).flatMap { it.images }.takeIf { it.size == shortcodes.size } }
        return screen
    }

    /** The bodies of the room's messages of [type], newest first, as bob reads them. */
    private fun sent(type: String): String {
        val messages = Request.Builder().url("${room.baseUrl}_matrix/client/v3/rooms/${room.roomId}/messages?dir=b").build()
        return room.bob.http.newCall(messages).execute().use { it.body!!.string() }.takeIf { it.contains("\"$type\"") }.orEmpty()
    }

    @Test
    fun typingAShortcodeOffersTheRoomsEmotesAndThePickedOneIsSentAsAnEmote() {
        val screen = openRoomWithPack("blobcat", "blobdog", "cat")
        val composer = screen.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout
        val editText = composer.editText
        editText.requestFocus()
        "look :blob".forEach { editText.text!!.insert(editText.selectionEnd, it.toString()); shadowOf(Looper.getMainLooper()).idle() }
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView as RecyclerView
        val rows = await { laidOutRows(list).takeIf { popup.isShowing && it.size == 2 } }
        assertEquals(listOf(":blobcat: Blobs", ":blobdog: Blobs"), rows.map { texts(it).joinToString(" ") })
        rows[0].performClick()
        assertEquals("look :blobcat:", editText.text.toString())
        composer.views.sendButton.performClick()
        val message = await { sent("m.text").takeIf { "mxc://localhost/blobcat" in it } }
        assert(message.contains("<img")) { message }
    }

    @Test
    fun theStickerButtonsOpenThePickerOnTheRoomsAndTheUsersPacksAndAPickedStickerIsSent() {
        val screen = openRoomWithPack("blobcat")
        runBlocking { session!!.accountDataService().updateUserAccountData(ImagePackProvider.ACCOUNT_PACK_TYPE, mapOf("images" to mapOf("mine" to mapOf("url" to "mxc://localhost/mine")))) }
        // The server keeps it at once, the session once its sync brings it back; the picker reads the packs as it opens.
        await { session!!.accountDataService().getUserAccountDataEvent(ImagePackProvider.ACCOUNT_PACK_TYPE) }
        val composer = screen.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout
        val sheets = FragmentManager.findFragment<MessageComposerFragment>(composer).childFragmentManager
        /** The picker that [button] opens: its stickers' descriptions, and the list. */
        fun open(button: Int): Pair<List<String>, RecyclerView> {
            composer.views.attachmentButton.performClick()
            screen.findViewById<View>(button)!!.performClick()
            val grid = await { sheets.findFragmentByTag("StickerPicker")?.view }.findViewById<RecyclerView>(R.id.stickerPickerRecyclerView)!!
            return await { laidOutRows(grid).mapNotNull { it.findViewById<View>(R.id.stickerImage)?.contentDescription?.toString() }.takeIf { it.isNotEmpty() } } to grid
        }

        val (own, ownGrid) = open(R.id.attachmentLocalStickersButton)
        assertEquals(listOf("mine"), own)
        (sheets.findFragmentByTag("StickerPicker") as StickerPickerBottomSheet).dismissNow()
        val (all, grid) = open(R.id.attachmentStickersButton)
        assertEquals(setOf("mine", "blobcat"), all.toSet())
        laidOutRows(grid).first { it.findViewById<View>(R.id.stickerImage)?.contentDescription == "blobcat" }.findViewById<View>(R.id.stickerImage)!!.performClick()
        await { sent("m.sticker").takeIf { "mxc://localhost/blobcat" in it } }
    }

    @Test
    fun thePollButtonOpensThePollCreationWhosePollIsSent() {
        val screen = openRoomWithPack()
        (screen.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout).views.attachmentButton.performClick()
        screen.findViewById<View>(R.id.attachmentPollButton)!!.performClick()
        val poll = follow(screen) as CreatePollActivity
        poll.findViewById<EditText>(R.id.createPollQuestion)!!.setText("Lunch?")
        poll.findViewById<EditText>(R.id.createPollOptions)!!.setText("pizza\nsoup")
        poll.findViewById<View>(R.id.createPollButton)!!.performClick()
        await { sent("m.poll.start").takeIf { "Lunch?" in it && "soup" in it } }
    }
}

/** Alice's room screen as she reaches it: the app started with her signed in ([signedIn]), then a tap on the room in home's list. */
fun openRoomFromStart(signedIn: SignedInGraph): RoomDetailActivity {
    signedIn.session.apply { open(); syncService().startSync(true) }
    val home = startApp() as HomeActivity
    await { (home.findViewById<View>(R.id.roomListView) as? RecyclerView)?.let { list -> laidOutRows(list).firstOrNull { it.findViewById<View>(R.id.roomNameView) != null } } }.performClick()
    return follow(home) as RoomDetailActivity
}
