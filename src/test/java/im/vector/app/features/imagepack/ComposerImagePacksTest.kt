/*
 * Drives the room screen end to end for alice in a two-user room. openRoomWithPack writes an image
 * pack as room state before the app starts and waits until ImagePackProvider serves all of its
 * images. sent reads the room's recent events back through bob's HTTP client. Each test drives one
 * composer feature: the shortcode popup, the sticker pickers, poll creation, or the camera and
 * voice-file buttons. It then polls sent until the expected content reaches the server.
 * openRoomFromStart, shared with other tests, opens the session, starts sync, launches home and
 * taps the first room row.
 */
package im.vector.app.features.imagepack

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.attachments.preview.AttachmentsPreviewActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** The room's image packs and the attachment panel in the composer, as alice uses them with bob in the room, through the stand-in server. */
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
        // Each shortcode becomes an entry whose url is built from the shortcode itself; with no
        // shortcodes the images object is empty.
        val images = shortcodes.joinToString(",") { """"$it":{"url":"mxc://localhost/$it"}""" }
        // Written as room state before the app starts, so the session's first sync brings the
        // pack.
        room.alice.putAt("rooms/${room.roomId}/state/im.ponies.room_emotes/", """{"pack":{"display_name":"Blobs"},"images":{$images}}""")
        val graph = SignedInGraph(room.server)
        val screen = openRoomFromStart(graph).also { session = graph.session }
        val packs = graph.graph.imagePackProvider.get() as ImagePackProvider
        // Waits until the room's packs together hold as many images as were named; with none named
        // the empty list matches at once and the wait returns immediately.
        await { packs.getPacks(room.roomId).flatMap { it.images }.takeIf { it.size == shortcodes.size } }
        return screen
    }

    /** The bodies of the room's messages of [type], newest first, as bob reads them. */
    private fun sent(type: String): String {
        val messages = Request.Builder().url("${room.baseUrl}_matrix/client/v3/rooms/${room.roomId}/messages?dir=b").build()
        // The whole response body if it mentions the quoted type, otherwise orEmpty's result,
        // which holds none of the values the callers wait for, so their await polls again.
        return room.bob.http.newCall(messages).execute().use { it.body!!.string() }.takeIf { it.contains("\"$type\"") }.orEmpty()
    }

    @Test
    fun typingAShortcodeOffersTheRoomsEmotesAndThePickedOneIsSentAsAnEmote() {
        // "blobcat" and "blobdog" match the prefix typed below; "cat" does not.
        val screen = openRoomWithPack("blobcat", "blobdog", "cat")
        val composer = screen.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout
        val editText = composer.editText
        editText.requestFocus()
        "look :blob".forEach { editText.text!!.insert(editText.selectionEnd, it.toString()); shadowOf(Looper.getMainLooper()).idle() }
        // The popup is the PopupWindow the shadow application recorded last.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView as RecyclerView
        // Waits for exactly the two matching rows while the popup shows; each row's texts are the
        // shortcode and the pack's name.
        val rows = await { laidOutRows(list).takeIf { popup.isShowing && it.size == 2 } }
        assertEquals(listOf(":blobcat: Blobs", ":blobdog: Blobs"), rows.map { texts(it).joinToString(" ") })
        rows[0].performClick()
        // Picking a row replaces the typed ":blob" with the whole shortcode.
        assertEquals("look :blobcat:", editText.text.toString())
        composer.views.sendButton.performClick()
        val message = await { sent("m.text").takeIf { "mxc://localhost/blobcat" in it } }
        // The emote must go out as an img tag for its image, not only as the shortcode text.
        assert(message.contains("<img")) { message }
    }

    @Test
    fun theStickerButtonsOpenThePickerOnTheRoomsAndTheUsersPacksAndAPickedStickerIsSent() {
        val screen = openRoomWithPack("blobcat")
        // Writes the user's own pack to account data, holding one image "mine".
        runBlocking { session!!.accountDataService().updateUserAccountData(ImagePackProvider.ACCOUNT_PACK_TYPE, mapOf("images" to mapOf("mine" to mapOf("url" to "mxc://localhost/mine")))) }
        // The server keeps it at once, the session once its sync brings it back; the picker reads the packs as it opens.
        await { session!!.accountDataService().getUserAccountDataEvent(ImagePackProvider.ACCOUNT_PACK_TYPE) }
        val composer = screen.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout
        // The picker sheet is looked up in the composer fragment's child fragment manager under
        // the tag "StickerPicker".
        val sheets = FragmentManager.findFragment<MessageComposerFragment>(composer).childFragmentManager
        /** The picker that [button] opens: its stickers' descriptions, and the list. */
        fun open(button: Int): Pair<List<String>, RecyclerView> {
            // Opens the attachment panel first, since the picker buttons live in it.
            composer.views.attachmentButton.performClick()
            screen.findViewById<View>(button)!!.performClick()
            val grid = await { sheets.findFragmentByTag("StickerPicker")?.view }.findViewById<RecyclerView>(R.id.stickerPickerRecyclerView)!!
            // Waits until the grid has laid out at least one sticker with a description; the grid
            // is returned too, for clicking.
            return await { laidOutRows(grid).mapNotNull { it.findViewById<View>(R.id.stickerImage)?.contentDescription?.toString() }.takeIf { it.isNotEmpty() } } to grid
        }

        // The local stickers button offers only the user's own pack.
        val (own, ownGrid) = open(R.id.attachmentLocalStickersButton)
        assertEquals(listOf("mine"), own)
        (sheets.findFragmentByTag("StickerPicker") as StickerPickerBottomSheet).dismissNow()
        // The previous sheet was dismissed at once, so the lookup by tag finds the sheet this
        // button opens. Both packs show here, and they are compared as a set so their order does
        // not matter.
        val (all, grid) = open(R.id.attachmentStickersButton)
        assertEquals(setOf("mine", "blobcat"), all.toSet())
        // Clicking the blobcat sticker must send an m.sticker event carrying its image.
        laidOutRows(grid).first { it.findViewById<View>(R.id.stickerImage)?.contentDescription == "blobcat" }.findViewById<View>(R.id.stickerImage)!!.performClick()
        await { sent("m.sticker").takeIf { "mxc://localhost/blobcat" in it } }
    }

    @Test
    fun thePollButtonOpensThePollCreationWhosePollIsSent() {
        // No shortcodes, so the pack is empty and the wait for images returns at once.
        val screen = openRoomWithPack()
        (screen.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout).views.attachmentButton.performClick()
        screen.findViewById<View>(R.id.attachmentPollButton)!!.performClick()
        val poll = follow(screen) as CreatePollActivity
        poll.findViewById<EditText>(R.id.createPollQuestion)!!.setText("Lunch?")
        // The options are given one per line: pizza and soup.
        poll.findViewById<EditText>(R.id.createPollOptions)!!.setText("pizza\nsoup")
        poll.findViewById<View>(R.id.createPollButton)!!.performClick()
        await { sent("m.poll.start").takeIf { "Lunch?" in it && "soup" in it } }
    }

    @Test
    fun theCameraAndVoiceFileButtonsSendWhatTheOtherAppGivesIntoTheRoom() {
        val app = RuntimeEnvironment.getApplication()
        // The uploads wait for a validated network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Marks the active network as validated so the uploads can start.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val screen = openRoomWithPack()
        // The shadow of the room screen records the activities it starts for a result and lets the
        // test answer them.
        val rooms = shadowOf(screen)
        /** Taps the panel's [button], hands the app it asks what [answer] gives back, then sends the preview. */
        fun attach(button: Int, answer: (Intent) -> Intent?) {
            (screen.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout).views.attachmentButton.performClick()
            screen.findViewById<View>(button)!!.performClick()
            // The intent the panel's button started for a result, handed to answer so it can act
            // like the other app.
            val asked = rooms.nextStartedActivityForResult.intent
            // The answer's intent may be null, as for the camera, whose picture is read from the
            // place it was asked to write to.
            rooms.receiveResult(asked, Activity.RESULT_OK, answer(asked))
            val previewIntent = rooms.nextStartedActivityForResult.intent
            // The preview is built from the intent that the room screen started after the first
            // result.
            val preview = Robolectric.buildActivity(AttachmentsPreviewActivity::class.java, previewIntent).setup().get()
            preview.findViewById<View>(R.id.attachmentPreviewerSendButton)!!.performClick()
            // The preview's own result is handed back to the room screen, which then sends the
            // attachment.
            rooms.receiveResult(previewIntent, shadowOf(preview).resultCode, shadowOf(preview).resultIntent)
        }
        attach(R.id.attachmentCameraButton) { capture ->
            // The camera app writes its picture where it was asked to.
            app.contentResolver.openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!
                    .use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // The camera returns no data intent.
            null
        }
        // A 256-byte file of zeros inside filesDir, offered by the picker as a FileProvider
        // content uri.
        val voice = File(app.filesDir, "media/voice.ogg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(256)) }
        attach(R.id.attachmentVoiceFileButton) { picker ->
            assertEquals(Intent.ACTION_GET_CONTENT to "audio/*", picker.action to picker.type)
            Intent().setData(FileProvider.getUriForFile(app, "im.voyage.app.multipicker.fileprovider", voice))
        }
        // Both an m.image and an m.audio message must reach the room.
        await { sent("m.room.message").takeIf { "m.image" in it && "m.audio" in it } }
    }
}

/** Alice's room screen as she reaches it: the app started with her signed in ([signedIn]), then a tap on the room in home's list. */
fun openRoomFromStart(signedIn: SignedInGraph): RoomDetailActivity {
    // The session is opened and syncing before the app starts, so home can list the room.
    signedIn.session.apply { open(); syncService().startSync(true) }
    val home = startApp() as HomeActivity
    // Taps the first laid-out row of home's list that holds a room name view.
    await { (home.findViewById<View>(R.id.roomListView) as? RecyclerView)?.let { list -> laidOutRows(list).firstOrNull { it.findViewById<View>(R.id.roomNameView) != null } } }.performClick()
    return follow(home) as RoomDetailActivity
}
