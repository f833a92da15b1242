/*
 * Feeds three resource-ready callbacks to RememberServedVariant for one media URL. It checks that
 * ThumbnailVariants.lastServed ends up mapping that URL to the 640 URL. A later string model
 * replaces the earlier 320 one, and a model that is not a string leaves the entry untouched.
 */
package im.vector.app.core.glide

import android.graphics.drawable.ColorDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServedVariantTest {

    /**
     * A target that ignores every callback; the listener only needs one to pass through.
     */
    private val target = object : CustomTarget<ColorDrawable>() {
        override fun onResourceReady(resource: ColorDrawable, transition: Transition<in ColorDrawable>?) = Unit
        override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) = Unit
    }

    @Test
    fun aLoadedThumbnailRemembersTheUrlThatServedItForItsMedia() {
        val variants = ThumbnailVariants()
        val listener = RememberServedVariant(variants, "mxc://server/media")

        listener.onResourceReady(ColorDrawable(), "https://server/thumbnail?w=320", target, DataSource.REMOTE, true)
        listener.onResourceReady(ColorDrawable(), "https://server/thumbnail?w=640", target, DataSource.REMOTE, true)
        // Any() is not a URL string, so this call must not overwrite the 640 entry.
        listener.onResourceReady(ColorDrawable(), Any(), target, DataSource.REMOTE, true)

        assertEquals(mapOf("mxc://server/media" to "https://server/thumbnail?w=640"), variants.lastServed)
    }
}
