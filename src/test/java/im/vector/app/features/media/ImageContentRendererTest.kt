/*
 * Checks the image renderer taken from the app's singleton graph in three ways. A video's data
 * with its poster must survive a Parcel round trip unchanged. boxedSize must fit dimensions into a
 * maximum box. render on a URL already marked as failed must show the failed drawable in a sized
 * view, and the tag token must tell whether a view still belongs to that render.
 */
package im.vector.app.features.media

import android.os.Parcel
import android.widget.ImageView
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.core.ui.model.Size
import im.vector.app.features.version.VersionProvider
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The renderer the app's graph builds: its parcelled data, its sizing and its failed state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageContentRendererTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The Config swaps in a plain Application, so the graph is built here by hand from a
     * VersionProvider over that context.
     */
    private val renderer = `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`(VersionProvider(context)).imageContentRenderer()

    @Test
    fun aVideoAndItsPosterCrossAParcelWithTheirKeysFileAndMissingSizes() {
        val poster = ImageContentRenderer.Data(
                "\$event", "cat.png", "image/png", "mxc://localhost/cat", ElementToDecrypt("iv", "k", "sha"),
                null, 300, 640, 400, preservedFile = File("/data/kept/cat.png"), galleryIndex = 2, timestampMs = 42L,
        )
        val video = VideoContentRenderer.Data("\$event", "cat.mp4", "video/mp4", "mxc://localhost/clip", ElementToDecrypt("iv2", "k2", "sha2"), poster)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(video, 0)
        // Reading starts at the current position, which sits at the end after the write, so
        // rewinding to 0 lets the read see the written video.
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<VideoContentRenderer.Data>(VideoContentRenderer.Data::class.java.classLoader)
        parcel.recycle()

        assertEquals(video, back)
    }

    @Test
    fun sizesAreBoxedIntoTheMaximumWithoutGrowingUnlessAllowed() {
        // 2000 by 1000 is 2:1, so the 400 width limit gives a height of 200. With growing off, 100
        // by 50 stays as it is; with the last flag true it is scaled up to the same 400 by 200.
        // FULL_SIZE keeps the source size.
        assertEquals(Size(400, 200), renderer.boxedSize(2000, 1000, ImageContentRenderer.Mode.THUMBNAIL, 400, 400, false))
        assertEquals(Size(100, 50), renderer.boxedSize(100, 50, ImageContentRenderer.Mode.THUMBNAIL, 400, 400, false))
        assertEquals(Size(400, 200), renderer.boxedSize(100, 50, ImageContentRenderer.Mode.THUMBNAIL, 400, 400, true))
        assertEquals(Size(2000, 1000), renderer.boxedSize(2000, 1000, ImageContentRenderer.Mode.FULL_SIZE, 400, 400, false))
    }

    @Test
    fun aUrlThatFailedBeforeShowsTheFailedStateSizedToItsBox() {
        val url = "mxc://localhost/broken"
        // Marking the URL as failed first makes render take the failed path for it.
        renderer.failedMediaTracker.onLoadFailed(url)
        val data = ImageContentRenderer.Data("\$e", "a.jpg", "image/jpeg", url, null, 1000, 300, 2000, 300)
        // Adding the view to a FrameLayout gives it default layout params, which render then
        // sizes; an ImageView with no parent has none.
        val imageView = ImageView(context).also { android.widget.FrameLayout(context).addView(it) }

        renderer.render(data, ImageContentRenderer.Mode.THUMBNAIL, imageView, com.bumptech.glide.load.resource.bitmap.CenterCrop())

        // 300 by 150 is the 2:1 shape at a 300 width, as in the boxing test.
        assertEquals(300, imageView.layoutParams.width)
        assertEquals(150, imageView.layoutParams.height)
        assertEquals(im.voyage.app.R.drawable.media_failed, shadowOf(imageView.drawable).createdFromResId)
        assertTrue(imageView.hasOnClickListeners())
        // A load that answers after the view was cleared no longer owns it.
        val token = imageView.getTag(im.voyage.app.R.id.image_renderer_token)
        // The token is the value render stored under image_renderer_token; once that tag is
        // cleared, the same token no longer matches.
        assertTrue(ImageContentRenderer.isCurrentRender(imageView, token))
        imageView.setTag(im.voyage.app.R.id.image_renderer_token, null)
        assertFalse(ImageContentRenderer.isCurrentRender(imageView, token))
    }
}
