/*
 * Creates Alice on the server, has her own client create a public room, then signs the app's
 * session in and syncs until the session has that room's summary. Over a real home activity it
 * shows the upgrade sheet from newInstance with the room id and "11", runs the main looper so the
 * sheet is attached, and clicks its upgrade button. The result is read from the server through
 * Alice's own HTTP client: the room's state must come to hold an m.room.tombstone event.
 */
package im.vector.app.features.home.room.detail.upgrade

import im.vector.app.features.home.HomeActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import okhttp3.Request
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The room upgrade sheet that `/upgraderoom` opens: its button upgrades the room on the server, which then holds its tombstone. */
@RunWith(RobolectricTestRunner::class)
class MigrateRoomBottomSheetTest {
    /**
     * start(0) lets the server take a free port, which port() reads back when the client URL is
     * built.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun upgradingFromTheSheetTombstonesTheRoom() {
        server.createUser("alice", "secret")
        val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
        val roomId = alice.createPublicRoom()
        val signedIn = SignedInGraph(server)
        signedIn.session.apply { open(); syncService().startSync(true) }
        // The sheet is shown only after this wait, so the session already knows the room it acts
        // on.
        await { signedIn.session.getRoom(roomId)?.roomSummary() }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        MigrateRoomBottomSheet.newInstance(roomId, "11").show(home.supportFragmentManager, "MigrateRoomBottomSheet")
        // Runs pending main-thread work so the shown sheet is attached and can be found by its
        // tag.
        ShadowLooper.idleMainLooper()
        (home.supportFragmentManager.findFragmentByTag("MigrateRoomBottomSheet") as MigrateRoomBottomSheet).views.upgradeButton.performClick()

        // Polls the room's full state from the server until its text holds a tombstone event;
        // takeIf gives null until then.
        await {
            val request = Request.Builder().url(alice.baseUrl + "_matrix/client/v3/rooms/$roomId/state").build()
            alice.http.newCall(request).execute().use { it.body!!.string() }.takeIf { it.contains("m.room.tombstone") }
        }
        signedIn.session.syncService().stopSync()
    }
}
