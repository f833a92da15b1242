/*
 * Uploads a file to the server through a signed-in session's file service. It then passes the
 * returned mxc URL to loadedBytes, showing that the app's Glide registry fetches message media
 * through that session and returns the uploaded bytes unchanged. The server listens on a port the
 * OS picks (start(0)) and has the user alice. The server and Glide are both torn down after the
 * test.
 */
package im.vector.app.core.glide

import android.net.Uri
import com.bumptech.glide.Glide
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.settings.SignedInGraph
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A message's media loaded by Glide from the stand-in server through the app's active session. */
@RunWith(RobolectricTestRunner::class)
class MessageMediaLoaderTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun aMessagesMediaIsDownloadedThroughTheActiveSession() {
        Glide.tearDown() // Glide keeps the application, and so the session, of the test that used it first.
        val graph = SignedInGraph(server)
        val photo = folder.newFile("photo.png").apply { writeBytes(byteArrayOf(9, 8, 7, 6)) }
        // runBlocking is needed because uploadFile suspends; its result is the content URL the
        // Data then points at.
        val mxc = runBlocking {
            (graph.session as DefaultSession).fileService().uploadFile(Uri.fromFile(photo).toString(), "photo.png", "image/png")
        }
        // No preservedFile is passed here, unlike in GlideAppTest, so the bytes have to come from
        // the server.
        val data = ImageContentRenderer.Data(
                eventId = "\$event", filename = "photo.png", mimeType = "image/png", url = mxc,
                elementToDecrypt = null, height = null, maxHeight = 100, width = null, maxWidth = 100
        )

        assertArrayEquals(byteArrayOf(9, 8, 7, 6), loadedBytes(graph.app, data))
    }
}
