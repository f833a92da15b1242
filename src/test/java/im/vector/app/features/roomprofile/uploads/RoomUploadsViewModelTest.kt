/*
 * Checks how RoomUploadsViewModel splits a room's messages. bob sends an image, a text, a PDF and
 * a video before alice signs in and syncs. The view model's state is then polled until the media
 * and file lists hold three events between them.
 */
package im.vector.app.features.roomprofile.uploads

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver
import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.app.features.settings.await
import im.vector.app.features.settings.bare
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The room's uploads: images and videos go to the media tab, other files to the files tab, plain text nowhere. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomUploadsViewModelTest {

    @Test
    fun mediaAndFilesAreSplitAndTextIsLeftOut() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val room = TwoUsersInRoom()
        try {
            // Only message content is posted as bob; no file is uploaded behind the mxc URLs.
            val send = { json: String -> room.bob.post("rooms/${room.roomId}/send/m.room.message", json) }
            send("""{"msgtype":"m.image","body":"cat.png","url":"mxc://localhost/cat","info":{"mimetype":"image/png","w":10,"h":20}}""")
            send("""{"msgtype":"m.text","body":"hello"}""")
            send("""{"msgtype":"m.file","body":"notes.pdf","url":"mxc://localhost/notes","info":{"mimetype":"application/pdf"}}""")
            send("""{"msgtype":"m.video","body":"clip.mp4","url":"mxc://localhost/clip","info":{"mimetype":"video/mp4"}}""")
            val session = signInThroughMatrix(room.baseUrl, "alice").apply { syncService().startSync(true) }
            await({ session.getRoom(room.roomId) }) { it != null }

            // The view model keeps the resolver without using it: a bare instance stands for it.
            val resolver = bare(PreservedAttachmentResolver::class.java)
            val viewModel = RoomUploadsViewModel(RoomUploadsViewState(room.roomId), session, resolver)
            // Three rather than four: the text message enters neither list, so waiting for four
            // would run out the ten seconds.
            val state = await({ withState(viewModel) { it } }) { it.mediaEvents.size + it.fileEvents.size >= 3 }
            // clip.mp4 was sent after cat.png yet comes first, so the media list runs newest
            // first.
            assertEquals(listOf("clip.mp4", "cat.png"), state.mediaEvents.map { it.content?.get("body") })
            assertEquals(listOf("notes.pdf"), state.fileEvents.map { it.content?.get("body") })
            session.syncService().stopSync()
        } finally {
            // Runs even when an assertion fails.
            room.server.stop()
        }
    }
}
