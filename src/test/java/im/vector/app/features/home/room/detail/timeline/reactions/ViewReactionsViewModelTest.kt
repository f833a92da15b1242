package im.vector.app.features.home.room.detail.timeline.reactions

import android.os.Looper
import com.airbnb.mvrx.withState
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.features.settings.SignedInGraph
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reactions sheet's list: a reaction that comes down the sync after the sheet opened shows with its key and author. */
@RunWith(RobolectricTestRunner::class)
class ViewReactionsViewModelTest {
    private val room = TwoUsersInRoom()
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    private fun <T : Any> await(value: () -> T?): T {
        repeat(1000) {
            value()?.let { return it }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("Nothing came")
    }

    private fun eventId(answer: String) = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]

    @Test
    fun aLaterReactionShowsWithItsKeyAndAuthor() {
        val signedIn = SignedInGraph(room.server)
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }
        val target = eventId(room.alice.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"vote"}"""))
        await { session.getRoom(room.roomId)?.getTimelineEvent(target) }
        val formatter = `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`.`_$$Nest$mvectorDateFormatter`(signedIn.graph)
        val viewModel = ViewReactionsViewModel(DisplayReactionsViewState(target, room.roomId), session, formatter)

        val reaction = eventId(room.bob.post("rooms/${room.roomId}/send/m.reaction",
                """{"m.relates_to":{"rel_type":"m.annotation","event_id":"$target","key":"👍"}}"""))
        val reactions = await { withState(viewModel) { it.mapReactionKeyToMemberList() }?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(Triple(reaction, "👍", room.bob.userId)), reactions.map { Triple(it.eventId, it.reactionKey, it.authorId) })
    }
}
