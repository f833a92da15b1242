/*
 * Renders RoomPinnedMessagesController into a laid-out RecyclerView and checks each row's contents
 * and its unpin button. The controller is built from the app's dependency graph. It gets a
 * callback that records unpinned event ids and is fed a view state holding two pinned messages,
 * the second of them redacted. showList fills the adapter and lays the list out at 480 x 800, so
 * both rows exist as child views when the assertions read them.
 */
package im.vector.app.features.roomprofile.pinned

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Success
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.settings.showList
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pinned messages list: one row per message with its sender and one-line text; only a user who may unpin gets the row's unpin button. */
@RunWith(RobolectricTestRunner::class)
class RoomPinnedMessagesControllerTest {
    /**
     * Rows are inflated from this application, so it carries the app theme before any list is
     * built.
     */
    private val app = (RuntimeEnvironment.getApplication() as VectorApplication).apply { setTheme(R.style.Theme_Vector) }
    private val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`

    private fun pinned(id: String, body: String, redacted: Boolean = false) = TimelineEvent(
            root = Event(EventType.MESSAGE, id, mapOf("msgtype" to "m.text", "body" to body), originServerTs = 1_700_000_000_000, senderId = "@bob:localhost",
                    unsignedData = if (redacted) UnsignedData(0, redactedEvent = Event(EventType.REDACTION)) else null),
            localId = 1, eventId = id, displayIndex = 1, senderInfo = SenderInfo("@bob:localhost", "Bob", true, null),
    )

    private fun show(canUnpin: Boolean, unpinned: MutableList<String>): RecyclerView {
        // Built as the fragment component builds it.
        val controller = RoomPinnedMessagesController(graph.avatarRendererProvider.get() as AvatarRenderer,
                `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`.`_$$Nest$mvectorDateFormatter`(graph),
                graph.displayableEventFormatter(), graph.stringProvider())
        // Only unpin clicks are recorded, into the caller's list, so a test can check which event
        // id each button reports.
        controller.callback = object : RoomPinnedMessagesController.Callback {
            override fun onPinnedMessageClicked(eventId: String) = Unit
            override fun onUnpinClicked(eventId: String) { unpinned += eventId }
        }
        return showList(app, controller.adapter) {
            // Message $a has a line break in its body, and $b is the redacted one.
            controller.setData(RoomPinnedMessagesViewState("!room:localhost", pinnedEvents = Success(listOf(pinned("\$a", "Meet at\nnoon"), pinned("\$b", "gone", redacted = true))), canUnpin = canUnpin))
        }
    }

    @Test
    fun rowsShowTheMessagesAndUnpinOnlyWhenAllowed() {
        val unpinned = mutableListOf<String>()
        val list = show(canUnpin = true, unpinned)
        assertEquals(2, list.childCount)
        val first = list.getChildAt(0)!!
        assertEquals("Bob", first.findViewById<TextView>(R.id.pinnedMessageSender)!!.text.toString())
        // The line break in "Meet at\nnoon" shows as a space, so the body is one line.
        assertEquals("Meet at noon", first.findViewById<TextView>(R.id.pinnedMessageBody)!!.text.toString())
        // An ordinary message has no start drawable, while the redacted row below has one.
        assertNull(first.findViewById<TextView>(R.id.pinnedMessageBody)!!.compoundDrawablesRelative[0])
        val removed = list.getChildAt(1)!!.findViewById<TextView>(R.id.pinnedMessageBody)!!
        assertEquals(app.getString(R.string.timeline_event_redacted), removed.text.toString())
        assertNotNull(removed.compoundDrawablesRelative[0])
        // With canUnpin true, tapping the second row's overflow reports $b, so the list then holds
        // only that id.
        list.getChildAt(1)!!.findViewById<View>(R.id.pinnedMessageOverflow)!!.performClick()
        assertEquals(listOf("\$b"), unpinned)

        // A second list with canUnpin false: its overflow view is GONE, so there is nothing to
        // tap.
        val readOnly = show(canUnpin = false, unpinned)
        assertEquals(View.GONE, readOnly.getChildAt(0)!!.findViewById<View>(R.id.pinnedMessageOverflow)!!.visibility)
    }
}
