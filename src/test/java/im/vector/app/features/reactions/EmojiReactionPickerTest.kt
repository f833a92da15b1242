package im.vector.app.features.reactions

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import im.vector.app.features.home.room.detail.RoomDetailActivity
import im.vector.app.features.home.room.detail.TimelineFragment
import im.vector.app.features.imagepack.openRoomFromStart
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.voyage.app.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.eventId
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the app's start, the message sheet's "Add reaction" opens the reaction picker, and an emoji or a pack's emote picked there reacts to the message; the emote's pill shows its picture and count. */
@RunWith(RobolectricTestRunner::class)
class EmojiReactionPickerTest {
    private val room = TwoUsersInRoom()
    private var graph: SignedInGraph? = null

    @After
    fun tearDown() {
        graph?.session?.syncService()?.stopSync()
        room.server.stop()
    }

    /** Opens the picker on bob's message through its sheet, picks the entry that [pick] finds among the picker's rows, and hands the pick back. */
    private fun react(screen: RoomDetailActivity, pick: (List<View>) -> View?) {
        val list = screen.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
        await { laidOutRows(list).firstOrNull { it.findViewById<TextView>(R.id.messageTextView)?.text?.startsWith("react to me") == true } }.performLongClick()
        // The sheet opens once the keyboard is gone, on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val timeline = screen.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
        val sheet = await { timeline.childFragmentManager.findFragmentByTag("MESSAGE_CONTEXTUAL_ACTIONS")?.view?.findViewById<RecyclerView>(R.id.bottomSheetRecyclerView) }
        await { laidOutRows(sheet).firstOrNull { it.findViewById<TextView>(R.id.settingsItemTitle)?.text == "Add reaction" } }.performClick()
        val picker = Robolectric.buildActivity(EmojiReactionPickerActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val emojis = (picker.supportFragmentManager.fragments.single().view as EmojiPickerView).recyclerView
        await { pick(laidOutRows(emojis)) }.performClick()
        shadowOf(screen).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** The room's reactions as bob reads them, once one holds [key]. */
    private fun awaitReaction(key: String) = await {
        val messages = Request.Builder().url("${room.baseUrl}_matrix/client/v3/rooms/${room.roomId}/messages?dir=b").build()
        room.bob.http.newCall(messages).execute().use { it.body!!.string() }.takeIf { "\"m.reaction\"" in it && "\"key\":\"$key\"" in it }
    }

    @Test
    fun anEmojiAndAPacksEmotePickedInThePickerReactToTheMessage() {
        Glide.tearDown() // Glide keeps the application, and so the session, of the test that used it first.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val upload = Request.Builder().url("${room.baseUrl}_matrix/media/v3/upload").post(png.toRequestBody("image/png".toMediaType())).build()
        val blobcat = Regex("mxc://[^\"]+").find(room.alice.http.newCall(upload).execute().use { it.body!!.string() })!!.value
        room.alice.putAt("rooms/${room.roomId}/state/im.ponies.room_emotes/", """{"pack":{"display_name":"Blobs"},"images":{"blobcat":{"url":"$blobcat"}}}""")
        eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"react to me"}"""))
        val screen = openRoomFromStart(SignedInGraph(room.server).also { graph = it })

        react(screen) { rows -> rows.firstOrNull { (it as? TextView)?.text == "😀" } }
        awaitReaction("😀")
        react(screen) { rows -> rows.firstOrNull { it is ImageView && it.contentDescription == ":blobcat:" } }
        awaitReaction(blobcat)
        val list = screen.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
        val pill = await {
            val row = laidOutRows(list).firstOrNull { it.findViewById<TextView>(R.id.messageTextView)?.text?.startsWith("react to me") == true }
            val pills = row?.findViewById<ViewGroup>(R.id.reactionsContainer)?.let { (0 until it.childCount).map(it::getChildAt) }
            pills?.filterIsInstance<TextView>()?.firstOrNull { it.compoundDrawablesRelative[0] != null }
        }
        assertEquals("1", pill.text.toString())
    }
}
