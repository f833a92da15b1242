/*
 * Runs the app with alice signed in against the server of a two-user room. Bob posts a message and
 * a reply threaded to it. The room timeline must show the root with a thread summary but not the
 * reply. Clicking the summary opens ThreadsActivity, where both appear. An answer typed there is
 * then read back from the server with bob's client and must carry a thread relation to the root.
 */
package im.vector.app.features.home.room.threads

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout
import im.vector.app.features.imagepack.openRoomFromStart
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.vector.app.follow
import im.voyage.app.R
import okhttp3.Request
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.gallarel.android.sdk.internal.session.room.eventId
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bob's thread shows in alice's room as its root with a summary, which opens the thread, where her answer goes into the thread. */
@RunWith(RobolectricTestRunner::class)
class ThreadsActivityTest {
    private val room = TwoUsersInRoom()
    /**
     * Kept so that tearDown can stop the session's sync before it stops the server.
     */
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    /** The messages of the rows that [list] shows as its screen lays it out. */
    private fun messages(list: RecyclerView) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.messageTextView)?.text?.toString() }

    @Test
    fun aThreadOpensFromItsSummaryAndIsAnsweredInIt() {
        val root = eventId(room.bob.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"lunch?"}"""))
        room.bob.post("rooms/${room.roomId}/send/m.room.message",
                """{"msgtype":"m.text","body":"pizza","m.relates_to":{"rel_type":"m.thread","event_id":"$root"}}""")
        val graph = SignedInGraph(room.server)
        val screen = openRoomFromStart(graph).also { session = graph.session }
        val list = screen.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
        // The summary is the laid-out row whose texts are exactly "1 reply in thread"; its click
        // opens the thread.
        val summary = await { laidOutRows(list).firstOrNull { texts(it) == listOf("1 reply in thread") } }
        assertTrue("lunch?" in messages(list) && "pizza" !in messages(list))

        summary.performClick()
        val thread = follow(screen) as ThreadsActivity
        val threadList = thread.findViewById<View>(R.id.timelineRecyclerView) as RecyclerView
        // The message of the assertion shows the thread's current rows if the wait fails.
        assertTrue(messages(threadList).toString(), waitFor { messages(threadList).let { "lunch?" in it && "pizza" in it } })
        val composer = thread.findViewById<View>(R.id.composerLayout) as PlainTextComposerLayout
        composer.editText.setText("sure")
        composer.views.sendButton.performClick()

        // Polls the last ten events as bob's client reads them, newest first, until one has the
        // body "sure"; await returns that content object.
        val answer = await {
            room.bob.http.newCall(Request.Builder().url(room.baseUrl + "_matrix/client/v3/rooms/${room.roomId}/messages?dir=b&limit=10").build()).execute().use { response ->
                val chunk = JSONObject(response.body!!.string()).getJSONArray("chunk")
                (0 until chunk.length()).map { chunk.getJSONObject(it).getJSONObject("content") }.firstOrNull { it.optString("body") == "sure" }
            }
        }
        // The answer went into the thread rather than the room timeline only if its relation is
        // m.thread on the root event.
        assertEquals(listOf("m.thread", root), answer.getJSONObject("m.relates_to").let { listOf(it.getString("rel_type"), it.getString("event_id")) })
    }
}
