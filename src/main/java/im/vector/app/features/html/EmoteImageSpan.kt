package im.vector.app.features.html

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * A custom emote drawn in place of its `:shortcode:`. Once bound to the view that shows it, a
 * change of its drawable (a loaded image, an animation frame) repaints it there.
 */
class EmoteImageSpan(drawable: Drawable, val shortcode: String) : ImageSpan(drawable, shortcode), Drawable.Callback {
    private var view: WeakReference<TextView>? = null

    fun bind(textView: TextView) {
        view = WeakReference(textView)
        drawable.callback = this
    }

    override fun invalidateDrawable(who: Drawable) {
        view?.get()?.let { repaintSpan(it, this) }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        view?.get()?.postDelayed(what, `when` - android.os.SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        view?.get()?.removeCallbacks(what)
    }
}
