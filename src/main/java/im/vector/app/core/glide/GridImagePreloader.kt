/*
 * Preloads image URLs into Glide's caches at low priority, with at most 600 URLs per call and at
 * most two loads in flight. Work is tracked per caller-chosen key by one pump Runnable stored in
 * running. The pump starts loads and reposts itself while the keyboard is animating. It also runs
 * again each time a load settles, so control loops from queue to Glide to SettledListener and back
 * to the pump. A newer warm call or cancel for the same key removes the old pump, which then stops
 * at its identity check. Non-animated loads can also store their decoded bitmap in
 * EmoteFrameCache.
 */
package im.vector.app.core.glide

import android.app.Activity
import android.content.ContextWrapper
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.imagepack.EmoteFrameCache
import kotlin.jvm.internal.Ref

object GridImagePreloader {

    /**
     * Pump runs and load-settle callbacks are posted to the main looper, so each pump's counters
     * are updated on one thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Maps each key to its current pump. An entry is removed when its queue drains, when its
     * activity ends, or when cancel is called.
     */
    private val running = HashMap<String, Runnable>()

    fun cancel(key: String) {
        running.remove(key)?.let { handler.removeCallbacks(it) }
    }

    fun warm(
            key: String,
            context: Context,
            urls: List<String>,
            sizePx: Int,
            animated: Boolean,
            keepFrameFor: ((String) -> String?)?,
    ) {
        // Removes any earlier pump for this key and its pending posts before the new one is
        // installed.
        cancel(key)

        val queue = urls.take(600).toMutableList()
        val inFlight = Ref.IntRef()
        val sent = Ref.IntRef()
        val startedAt = SystemClock.uptimeMillis()
        lateinit var pump: Runnable
        pump = Runnable {
            // Identity check: a pump that was replaced or cancelled exits here, even when a late
            // load callback runs it again.
            if (running[key] !== pump) return@Runnable
            val activity = context.findActivity()
            // A context with no Activity in its wrapper chain skips this check and keeps loading.
            if (activity != null && (activity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed)) {
                running.remove(key)
                return@Runnable
            }
            // Wait for keyboard animations to settle before starting new loads
            val vecActivity = context.findActivity() as? VectorBaseActivity<*>
            if (vecActivity?.isImeAnimating == true || vecActivity?.isRestoringComposerKeyboard == true) {
                // Retries about once per frame without starting new loads until both keyboard
                // flags clear.
                handler.postDelayed(pump, 16L)
                return@Runnable
            }
            // At most two loads in flight at a time
            while (queue.isNotEmpty() && inFlight.element < 2) {
                val url = queue.removeAt(0)
                inFlight.element++
                sent.element++
                val afterLoad: () -> Unit = { handler.post { inFlight.element--; pump.run() } }
                if (animated) {
                    GlideApp.with(context)
                            .load(url)
                            .override(sizePx, sizePx)
                            .optionalFitCenter()
                            .priority(Priority.LOW)
                            .addListener(AvatarRenderer.SettledListener<Any>(afterLoad))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload(sizePx, sizePx)
                } else {
                    // keepFrameFor maps a URL to a frame cache key. A null function or a null
                    // result means no frame is kept for that URL.
                    val frameKey = keepFrameFor?.invoke(url)
                    GlideApp.with(context)
                            .asBitmap()
                            .load(url)
                            .override(sizePx, sizePx)
                            .priority(Priority.LOW)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .let { if (frameKey != null) it.addListener(FrameKeeper(frameKey)) else it }
                            .addListener(AvatarRenderer.SettledListener<Any>(afterLoad))
                            .preload(sizePx, sizePx)
                }
            }
            // The entry is removed only when nothing is queued and nothing is in flight. Loads
            // still running keep the key alive.
            if (queue.isEmpty() && inFlight.element == 0) {
                running.remove(key)
            }
        }
        running[key] = pump
        handler.post(pump)
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, and returns null when the chain
     * ends without one.
     */
    private fun Context.findActivity(): Activity? =
            generateSequence(this) { (it as? ContextWrapper)?.baseContext }
                    .filterIsInstance<Activity>()
                    .firstOrNull()

    // Stores the decoded first frame so it can be shown before the full image is ready
    private class FrameKeeper(private val mxcUrl: String) : RequestListener<Bitmap> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            return false
        }

        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            EmoteFrameCache.put(mxcUrl, resource)
            // The bitmap is stored under the key from keepFrameFor, not under the loaded URL.
            // Returning false does not consume the event.
            return false
        }
    }
}
