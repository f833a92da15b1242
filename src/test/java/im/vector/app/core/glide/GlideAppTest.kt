/*
 * Verifies that GlideApp.with hands out the app's own request types. It also checks that the app's
 * Glide registry turns an ImageContentRenderer.Data with a preservedFile into that file's bytes.
 * loadedBytes drives a model loader by hand: it takes the single loader the registry has for the
 * model, builds load data at 100×100, runs its fetcher and copies out the delivered ByteBuffer.
 * MessageMediaLoaderTest reuses the same helper.
 */
package im.vector.app.core.glide

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import im.vector.app.features.media.ImageContentRenderer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlideAppTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Glide is held process-wide, so tearing it down after each test keeps one test's registry and
     * context out of the next.
     */
    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun glideHandsOutTheAppsRequestsWhoseRegistryReadsAMessagesKeptMedia() {
        val context = RuntimeEnvironment.getApplication() as Context
        val kept = folder.newFile("kept.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val data = ImageContentRenderer.Data(
                eventId = "\$event", filename = "kept.png", mimeType = "image/png", url = "mxc://localhost/media",
                elementToDecrypt = null, height = null, maxHeight = 100, width = null, maxWidth = 100, preservedFile = kept
        )

        // Throws ClassCastException unless Glide hands out the app's own requests.
        GlideApp.with(context).load(data as Any)

        assertArrayEquals(byteArrayOf(1, 2, 3), loadedBytes(context, data))
    }
}

/** The bytes the app's Glide registry loads for [data]; a failed load fails the test. */
internal fun loadedBytes(context: Context, data: ImageContentRenderer.Data): ByteArray? {
    // single() throws when the registry has no loader or more than one for the model, so this also
    // pins that exactly one applies.
    val loadData = GlideApp.get(context).registry.getModelLoaders(data).single().buildLoadData(data, 100, 100, Options())!!
    var bytes: ByteArray? = null
    var failure: Exception? = null
    // bytes and failure are read as soon as loadData returns, so only a callback made during that
    // call is seen.
    loadData.fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<Any> {
        override fun onDataReady(data: Any?) {
            // Copies remaining() bytes from the buffer's position; for the kept file that is 3
            // bytes, {1, 2, 3}.
            bytes = (data as ByteBuffer).let { buffer -> ByteArray(buffer.remaining()).also { buffer.get(it) } }
        }

        override fun onLoadFailed(e: Exception) {
            failure = e
        }
    })
    // Any reported exception fails the test here and is shown in the assertion message.
    assertNull(failure)
    return bytes
}
