/*
 * Uploads a small file through the session's file service, then builds an
 * AttachmentProviderFactory provider holding one video entry that points at the returned mxc URI.
 * Sharing item 0 must give a file with exactly the uploaded bytes, which shows that the provider
 * fetched the upload back from the server.
 */
package im.vector.app.features.media

import android.net.Uri
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver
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

/** The full-screen viewer shares the file of a received attachment, fetched from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AttachmentShareTest {
    /**
     * alice is created as soon as the server starts, before any test code runs.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aReceivedVideoIsSharedAsItsDownloadedFile() {
        val signedIn = SignedInGraph(server)
        // Eight fixed bytes, which are compared with the shared file at the end.
        val clip = folder.newFile("clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112)) }
        // runBlocking waits for the suspending upload and yields its mxc URI.
        val mxc = runBlocking {
            (signedIn.session as DefaultSession).fileService().uploadFile(Uri.fromFile(clip).toString(), "clip.mp4", "video/mp4")
        }
        val poster = ImageContentRenderer.Data(
                eventId = "\$video", filename = "poster.jpg", mimeType = "image/jpeg", url = null,
                elementToDecrypt = null, height = null, maxHeight = 100, width = null, maxWidth = 100
        )
        val video = VideoContentRenderer.Data("\$video", "clip.mp4", "video/mp4", mxc, null, poster)
        // The renderer, date formatter, strings and resolver come from the Hilt graph, with the
        // signed-in session; the provider is made for the one video.
        val provider = AttachmentProviderFactory(
                signedIn.graph.imageContentRenderer(), `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`.`_$$Nest$mvectorDateFormatter`(signedIn.graph), signedIn.graph.stringProvider(),
                signedIn.session, signedIn.graph.preservedAttachmentResolverProvider.get() as PreservedAttachmentResolver
        ).createProvider(listOf(video))

        // The first item's shared file must match clip.mp4 byte for byte.
        assertArrayEquals(clip.readBytes(), provider.getFileForSharing(0)!!.readBytes())
    }
}
