/*
 * Builds transitions from BlurFadeOutTransitionFactory for two data sources and applies them to a
 * ViewAdapter that records what it receives. From the memory cache the transition returns false
 * and sets no drawable. From a remote source it returns true and sets a TransitionDrawable whose
 * first layer is the placeholder and whose second is the loaded image.
 */
package im.vector.app.features.media

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.Transition
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A loaded image fades in over the blurred placeholder, except one from the memory cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlurFadeOutTransitionFactoryTest {

    /**
     * Keeps the last drawable set so the test can see what the transition put on the view; getView
     * makes a new View on each call.
     */
    private class Adapter : Transition.ViewAdapter {
        var shown: Drawable? = null
        override fun getView(): View = View(RuntimeEnvironment.getApplication())
        override fun getCurrentDrawable(): Drawable? = shown
        override fun setDrawable(drawable: Drawable?) {
            shown = drawable
        }
    }

    @Test
    fun aDownloadedImageFadesInOverThePlaceholderAndACachedOneShowsAtOnce() {
        val placeholder = ColorDrawable(0xFF808080.toInt())
        val image = ColorDrawable(0xFF00FF00.toInt())
        val factory = BlurFadeOutTransitionFactory(placeholder)

        val cached = Adapter()
        // Under Glide's contract false means the transition set nothing itself, so shown stays
        // null.
        assertFalse(factory.build(DataSource.MEMORY_CACHE, true).transition(image, cached))
        assertNull(cached.shown)

        val downloaded = Adapter()
        assertTrue(factory.build(DataSource.REMOTE, true).transition(image, downloaded))
        // The cast fails unless a fading TransitionDrawable was set.
        val fade = downloaded.shown as TransitionDrawable
        assertSame(placeholder, fade.getDrawable(0))
        assertSame(image, fade.getDrawable(1))
    }
}
