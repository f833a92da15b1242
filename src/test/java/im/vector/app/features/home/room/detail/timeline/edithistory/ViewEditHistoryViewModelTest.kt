/*
 * Has bob send a message and then two edits of it through a StandInServer. Once the session holds
 * the original, the test reads the edit-history view model's list. The list must hold the
 * original's body followed by each edit's new body in send order.
 */
package im.vector.app.features.home.room.detail.timeline.edithistory

import com.airbnb.mvrx.withState
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.eventId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The edit history sheet's list: the original message, then its edits in order. */
@RunWith(RobolectricTestRunner::class)
class ViewEditHistoryViewModelTest {
    private val room = TwoUsersInRoom()
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    /**
     * Builds an m.replace event whose fallback body carries a "* " prefix, while the real text
     * sits in m.new_content.
     */
    private fun edit(target: String, body: String) = room.bob.post("rooms/${room.roomId}/send/m.room.message",
            """{"msgtype":"m.text","body":"* $body","m.new_content":{"msgtype":"m.text","body":"$body"},""" +
                    """"m.relates_to":{"rel_type":"m.replace","event_id":"$target"}}""")

    @Test
    fun theOriginalComesFirstThenItsEdits() {
        val session = SignedInGraph(room.server).session.apply { open(); syncService().startSync(true) }.also { session = it }
        val original = eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"helo"}"""))
        edit(original, "hello")
        edit(original, "hello!")
        // Only the original is awaited; the await on editList below polls the view model until it
        // yields a list.
        await { session.getRoom(room.roomId)?.getTimelineEvent(original) }

        val viewModel = ViewEditHistoryViewModel(ViewEditHistoryViewState(original, room.roomId), session)
        val versions = await { withState(viewModel) { it.editList() } }
        // For an edit the body is read from m.new_content. The original has none, so the cast
        // gives null and its own content is used; that is why "* hello" never appears.
        assertEquals(listOf("helo", "hello", "hello!"), versions.map { (it.content!!["m.new_content"] as? Map<*, *> ?: it.content)!!["body"] })
    }
}
