/*
 * Exercises the incoming share screen end to end. Alice creates two rooms on the server, then the
 * app signs in and syncs. Shares arrive as system intents: the share helper resolves each intent
 * to the activity registered for it, taps the room rows by name, triggers the toolbar action and
 * waits for the screen to finish. Messages are then read back over the client-server API until the
 * text shows in both rooms and an m.image event shows in Dinner. The picture share also needs a
 * validated network and a created FileProvider, so both are set up before that share.
 */
package im.vector.app.features.share

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInServer
import im.voyage.app.R
import okhttp3.Request
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** A text, then a picture, shared from another app reach the rooms the user picks on the share screen. */
@RunWith(RobolectricTestRunner::class)
class IncomingShareFragmentTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    private val alice = StandInClient("http://127.0.0.1:${server.port()}/", "alice")
    /**
     * The rooms are created through the raw client before the app signs in, so they reach the app
     * through sync.
     */
    private val lunch = roomId(alice.post("createRoom", """{"name":"Lunch"}"""))
    private val dinner = roomId(alice.post("createRoom", """{"name":"Dinner"}"""))
    /**
     * Property initializers run in order, so the server, the user and the rooms exist before the
     * session opens and sync starts; stop undoes them in reverse, first sync and then the server.
     */
    private val signedIn = SignedInGraph(server).apply { session.open(); session.syncService().startSync(true) }

    @After
    fun stop() {
        signedIn.session.syncService().stopSync()
        server.stop()
    }

    /** Shares [intent] as the system would start the screen for it, picking the rooms named [names], and sends. */
    private fun share(intent: Intent, vararg names: String) {
        val app = RuntimeEnvironment.getApplication()
        // Resolving through the package manager finds the activity registered for this action and
        // type; the test fails with a null pointer if none accepts it.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        val screen = Robolectric.buildActivity(IncomingShareActivity::class.java, intent.setClassName(target.packageName, target.name)).setup().get()
        // For each name, waits until a laid-out row shows exactly that one text, then taps it;
        // rows carrying any other text do not match.
        names.forEach { name -> await { laidOutRows((screen.findViewById<View>(R.id.incomingShareRoomList) as RecyclerView)).firstOrNull { texts(it) == listOf(name) } }.performClick() }
        (screen.findViewById<View>(R.id.incomingShareToolbar) as MaterialToolbar).menu.performIdentifierAction(0, 0)
        // The screen finishing marks the send as accepted.
        assertTrue(waitFor { screen.isFinishing })
    }

    /**
     * Fetches up to the twenty newest events of the room as raw JSON, since dir=b pages backwards,
     * so the checks are substring matches on the body.
     */
    private fun messages(roomId: String): String = alice.http.newCall(Request.Builder()
            .url(alice.baseUrl + "_matrix/client/v3/rooms/$roomId/messages?dir=b&limit=20").build()).execute().use { it.body!!.string() }

    @Test
    fun aSharedTextAndPictureReachThePickedRooms() {
        // Waits until sync has delivered both rooms to the session before sharing.
        assertTrue(waitFor { listOf(lunch, dinner).all { signedIn.session.getRoom(it) != null } })
        share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this"), "Lunch", "Dinner")
        assertTrue(waitFor { listOf(lunch, dinner).all { "look at this" in messages(it) } })

        // The upload waits for a validated network.
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Marks the active network as having a validated connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        // Creating the provider lets getUriForFile resolve a content URI for the file below.
        Robolectric.buildContentProvider(FileProvider::class.java).create()
        val photo = File(app.filesDir, "media/photo.png").apply { parentFile!!.mkdirs() }
        // Writes a 4 by 3 pixel PNG under the media folder of the app's files directory, where the
        // provider serves it from.
        photo.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(app, "im.voyage.app.multipicker.fileprovider", photo)
        share(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri), "Dinner")
        // The picture goes only to Dinner and must appear there as an m.image message.
        assertTrue(waitFor { "\"m.image\"" in messages(dinner) })
    }

    /**
     * Pulls room_id out of a createRoom response with a regex; it throws if the field is missing.
     */
    private fun roomId(answer: String) = Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
}
