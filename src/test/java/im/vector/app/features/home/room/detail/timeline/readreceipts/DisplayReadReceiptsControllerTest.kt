/*
 * Signs a session in against the server of a two-user room, starts its sync, and waits until the
 * session knows Bob's display name. It then builds the read receipts controller from the signed-in
 * graph and that session, gives it two receipts and reads back the row models the adapter holds.
 * setData has to run before copyOfModels is read, because the rows are built from that data.
 * tearDown stops the sync, if a session was opened, and then the server.
 */
package im.vector.app.features.home.room.detail.timeline.readreceipts

import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The read receipts sheet's rows: one per reader in order, a receipt without a name taking the one the session knows. */
@RunWith(RobolectricTestRunner::class)
class DisplayReadReceiptsControllerTest {
    private val room = TwoUsersInRoom()
    /**
     * Set once the session opens, so tearDown can stop its sync; it stays null if the test fails
     * earlier, and the ?. calls then skip the stop.
     */
    private var session: Session? = null

    @After
    fun tearDown() {
        session?.syncService()?.stopSync()
        room.server.stop()
    }

    @Test
    fun eachReaderHasARowWithTheNameTheSessionKnows() {
        val signedIn = SignedInGraph(room.server)
        val session = signedIn.session.apply { open(); syncService().startSync(true) }.also { session = it }
        // Waits until the session's user store gives a non-null display name for Bob, which his
        // receipt, sent with no name, is expected to show.
        val bobName = await { session.userService().getUser(room.bob.userId)?.displayName }
        // Built from the same graph and session whose user store resolved Bob's name.
        val controller = DisplayReadReceiptsController(
                `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`.`_$$Nest$mvectorDateFormatter`(signedIn.graph), session,
                signedIn.graph.avatarRendererProvider.get() as AvatarRenderer)

        // Alice's receipt carries its own name and Bob's carries null, so the expected rows are
        // "Alice in the room" and then the name the session resolved for Bob, in receipt order.
        controller.setData(DisplayReadReceiptsData(0, listOf(
                ReadReceiptData(room.alice.userId, null, "Alice in the room", 1_000L),
                ReadReceiptData(room.bob.userId, null, null, 2_000L),
        )))
        // Every model is cast to DisplayReadReceiptItem, so a model of any other kind fails the
        // test with a cast error.
        val rows = controller.adapter.copyOfModels.map { it as DisplayReadReceiptItem }
        assertEquals(listOf("Alice in the room", bobName), rows.map { it.matrixItem.getBestName() })
    }
}
