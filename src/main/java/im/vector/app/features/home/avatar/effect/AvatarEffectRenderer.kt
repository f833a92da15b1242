package im.vector.app.features.home.avatar.effect

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.SparseArray
import kotlin.collections.ArrayDeque

/**
 * Process-wide renderer that keeps rendering off the UI thread.
 *
 * Each [Renderer] owns a dedicated [HandlerThread] and its own [AvatarEffectPainter].
 * Rendered bitmaps are handed back to the avatar drawable on the main thread, and bitmaps
 * are recycled into a small pool keyed by avatar size.
 */
object AvatarEffectRenderer {
    val main = Handler(Looper.getMainLooper())

    class Renderer(index: Int) {
        val handler: Handler
        val painter = AvatarEffectPainter()

        init {
            val thread = HandlerThread("avatar-fx-$index", 6)
            thread.start()
            handler = Handler(thread.looper)
        }
    }

    /** A small pool of render threads. */
    private val renderers: List<Renderer> by lazy {
        // One fewer than the cores, kept within 1..4; 8 cores give 4 and 2 cores give 1.
        val count = (Runtime.getRuntime().availableProcessors() - 1).coerceIn(1, 4)
        List(count) { Renderer(it) }
    }

    /**
     * Painters reused for paints on the calling thread: [firstFramePainter] draws frame 0,
     * [stillPainter] the no-animation branches.
     */
    val firstFramePainter: AvatarEffectPainter by lazy { AvatarEffectPainter() }
    val stillPainter: AvatarEffectPainter by lazy { AvatarEffectPainter() }

    // --- Bitmap reuse -------------------------------------------------------------------------

    private val pool = SparseArray<ArrayDeque<Bitmap>>()

    /** Returns an ARGB_8888 bitmap of [sizePx] square (recycled if available). */
    fun obtain(sizePx: Int): Bitmap {
        // Takes from the tail, so the most recently returned bitmap is reused first.
        val b = synchronized(pool) { pool[sizePx]?.let { if (it.isEmpty()) null else it.removeLast() } }
        // A pooled bitmap may have been recycled since it was stored; a fresh one is allocated
        // instead.
        return if (b != null && !b.isRecycled) b else Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
    }

    /** Returns a previously published frame to the pool for reuse. */
    fun recycle(bitmap: Bitmap?) {
        // Only square bitmaps are kept, since the pool key is the width alone.
        if (bitmap == null || bitmap.width != bitmap.height || bitmap.isRecycled) return
        synchronized(pool) {
            val deque = pool.get(bitmap.width) ?: ArrayDeque<Bitmap>().also { pool.put(bitmap.width, it) }
            // Keep about 2 MB worth of bitmaps per size, but never fewer than 4 nor more than 24.
            val maxRetain = (2 * 1024 * 1024 / (bitmap.width * bitmap.width * 4)).coerceIn(4, 24)
            if (deque.size < maxRetain) deque.addLast(bitmap) else bitmap.recycle()
        }
    }

    /** Drops pooled bitmaps and cached solid geometry. */
    fun releaseMemory() {
        // Clearing only drops the pool's references; pooled bitmaps are not recycled here.
        synchronized(pool) { pool.clear() }
        SolidGeometryCache.entries.evictAll()
    }

    // --- Scheduling ---------------------------------------------------------------------------

    private fun rendererFor(drawable: AnimatedAvatarDrawable): Renderer {
        val id = System.identityHashCode(drawable)
        // Masking the sign bit keeps the index non-negative. A drawable always maps to the same
        // renderer, so its jobs run in post order.
        return renderers[ (id and Int.MAX_VALUE) % renderers.size ]
    }

    /**
     * Schedules [frame] of [effect] to be rendered into a pooled bitmap of [sizePx] on a render
     * thread and handed to [drawable] with [slot] on the main thread.
     */
    fun scheduleRender(
        drawable: AnimatedAvatarDrawable,
        effect: AvatarEffect,
        base: Bitmap,
        frame: Int,
        sizePx: Int,
        slot: Int
    ) {
        val renderer = rendererFor(drawable)
        renderer.handler.post(AvatarEffectRenderJob(sizePx, renderer, effect, base, frame, drawable, slot))
    }
}
