/*
 * Opens the reactions view model on alice's message before any reaction exists, then has bob react
 * through a StandInServer. The test polls the view model's state until the list is non-empty and
 * checks its single entry's event id, key and author.
 */
package im.vector.app.features.home.room.detail.timeline.reactions

import com.airbnb.mvrx.withState
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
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

/** The reactions sheet's list: a reaction that comes down the sync after the sheet opened shows with its key and author. */
@RunWith(RobolectricTestRunner::class)
class ViewReactionsViewModelTest {
    /**
     * Provides a room holding alice and bob, with its own server for each test instance.
     */
    private val room = TwoUsersInRoom()
    private var session: Session? = null

    @After
    fun tearDown() {
        // Sync is stopped before the server goes down.
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    @Test
    fun aLaterReactionShowsWithItsKeyAndAuthor() {
        val signedIn = SignedInGraph(room.server)
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }
        // The message that bob later reacts to.
        val target = eventId(room.alice.post("rooms/${room.roomId}/send/m.room.message", """{"msgtype":"m.text","body":"vote"}"""))
        await { session.getRoom(room.roomId)?.getTimelineEvent(target) }
        // The date formatter is fetched from the generated component through its static accessor,
        // which takes the graph as its argument.
        val formatter = `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`.`_$$Nest$mvectorDateFormatter`(signedIn.graph)
        // The view model is created before the reaction is sent, so the reaction has to reach it
        // through sync rather than through a first load.
        val viewModel = ViewReactionsViewModel(DisplayReactionsViewState(target, room.roomId), session, formatter)

        // An m.annotation relation on the target carries the reaction key.
        val reaction = eventId(room.bob.post("rooms/${room.roomId}/send/m.reaction",
                """{"m.relates_to":{"rel_type":"m.annotation","event_id":"$target","key":"👍"}}"""))
        // A null or empty list keeps await polling.
        val reactions = await { withState(viewModel) { it.mapReactionKeyToMemberList() }?.takeIf { it.isNotEmpty() } }
        // Exactly one entry, with the reaction's event id, its key and bob as author.
        assertEquals(listOf(Triple(reaction, "👍", room.bob.userId)), reactions.map { Triple(it.eventId, it.reactionKey, it.authorId) })
    }
}
