/*
 * Loads an animated image for the editor. On the IO dispatcher, loadSource copies the source URI
 * into a cache file, decodes its frames and scales them to fit a memory budget. The rest of run
 * then fills the activity's state from the frames and any initial edits: frame rate, timeline,
 * trim, speed, direction, crop overlay and history. It paints a thumbnail strip once the timeline
 * has laid out, then builds the frame player and starts playback. If loading fails, it shows a
 * toast and finishes the activity instead.
 */
package im.vector.app.features.attachments.editor.video

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import im.vector.lib.animatedimage.WebmDemuxer
import im.voyage.app.R
import java.io.File
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class LoadAnimatedMetadataTask(private val activity: VideoEditorActivity) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            loadSource()
        }
        if (result == null) {
            Toast.makeText(activity, activity.getString(R.string.animated_image_editor_load_failed), Toast.LENGTH_SHORT).show()
            activity.finish()
            return
        }
        val source = result.first
        val decoded = result.second
        activity.animatedSource = source
        val frames = decoded.frames
        activity.durationUs = decoded.durationUs
        // Frame rate is the frame count divided by the duration in seconds: 20 frames over
        // 2,000,000 µs gives 10 fps, and a zero or negative duration falls back to 10.
        activity.frameRate = if (decoded.durationUs <= 0L) 10f else (frames.size * 1_000_000f / decoded.durationUs)
        activity.views.videoEditorTimeline.setDurationUs(activity.durationUs)
        activity.views.videoEditorTimeline.frameRate = activity.frameRate
        activity.startUs = activity.initialEdits?.startUs ?: 0L
        // A missing or non-positive saved end falls back to the full decoded duration.
        activity.endUs = activity.initialEdits?.endUs
            ?.takeIf { it > 0 }
            ?: activity.durationUs
        activity.initialEdits?.speed?.let { activity.playbackSpeed = it }
        if (activity.initialEdits?.reversed == true) {
            activity.setReversed(true, false)
        }
        activity.views.videoEditorCropOverlay.setVideoSize(decoded.width, decoded.height)
        activity.applyTargetSizeOverride()
        activity.views.videoEditorCropOverlay.restoreEdits(
                activity.initialEdits?.tiltDegrees ?: 0f,
                1f,
                activity.initialEdits?.rotationDegrees ?: 0,
                activity.initialEdits?.crop,
        )
        activity.views.videoEditorTimeline.setTrim(activity.startUs, activity.endUs)
        activity.updateScrubberRange()
        activity.updateDurationLabel()
        activity.animatedPreview = decoded
        activity.startHistory()
        // Paint a strip of frame thumbnails in the timeline, once it has laid out
        val run = {
            val thumbCount = minOf(10, frames.size)
            if (thumbCount > 0) {
                with(activity.views.videoEditorTimeline) {
                    // Old thumbnails are recycled and cleared before the new count is set, so the
                    // strip never shows a mix of two loads.
                    thumbnails.forEach { it.recycle() }
                    thumbnails.clear()
                    thumbnailCount = thumbCount
                    invalidate()
                }
                // The thumbnails are scaled to the timeline's height, which is only known after
                // layout; this is why the block is deferred.
                val height = activity.views.videoEditorTimeline.height
                for (i in 0 until thumbCount) {
                    // Picks evenly spaced frames: with 25 frames and 10 thumbnails, i * 25 / 10
                    // gives indices 0, 2, 5, 7, 10, 12, 15, 17, 20, 22.
                    val src = frames[i * frames.size / thumbCount].bitmap
                    val scale = height.toFloat() / src.height
                    // A thumbnail that fails to scale is skipped, so the strip can end up with
                    // fewer than thumbnailCount images.
                    val thumb = runCatching {
                        Bitmap.createScaledBitmap(src, (src.width * scale).toInt().coerceAtLeast(1), height, true)
                    }.getOrNull()
                    thumb?.let {
                        with(activity.views.videoEditorTimeline) {
                            thumbnails.add(it)
                            invalidate()
                        }
                    }
                }
            }
        }
        // Runs at once if the timeline already has a valid layout; otherwise a one-shot listener
        // removes itself and runs on the next layout pass.
        if (ViewCompat.isLaidOut(activity.views.videoEditorTimeline) && !activity.views.videoEditorTimeline.isLayoutRequested) {
            run()
        } else {
            activity.views.videoEditorTimeline.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    run()
                }
            })
        }
        activity.animatedPlayer = AnimatedFramePlayer(
                decoded,
                source,
                activity.animatedFormat,
                activity.views.videoEditorAnimatedFrame,
                activity.handler,
                { activity.setPlayhead(it) },
        )
        // Speed, direction and trim are pushed to the new player before startPlayback, so playback
        // begins with the restored edits.
        activity.applyPlaybackSpeed()
        activity.animatedPlayer?.reversed = activity.reversed
        activity.applyTrimToAnimatedPlayer()
        activity.startPlayback()
    }

    /**
     * Returns null when the copy fails, no frames are decoded, or the first frame has no area.
     */
    private fun loadSource(): Pair<File, AnimatedImageSource>? {
        val source = copySourceToCache() ?: return null
        val decoded = WebmDemuxer.readFrames(source, activity.animatedFormat)
        if (decoded.isNullOrEmpty()) return null
        val width = decoded[0].bitmap.width
        val height = decoded[0].bitmap.height
        if (width <= 0 || height <= 0) {
            decoded.forEach { it.bitmap.recycle() }
            return null
        }
        // Scale the frames down so all of them (4 bytes per pixel) fit SOURCE_BUDGET and the
        // long edge stays within MAX_DIMENSION_PX; never scale up.
        val totalFrames = decoded.size.coerceAtLeast(1)
        // Example: 100 frames of 1000x1000 give sqrt(25,165,824 / 100 / 4 / 1,000,000) ≈ 0.251.
        // The edge cap is min(1080 / 1000, 1) = 1, so the frames become 250x250.
        val maxEdge = sqrt(SOURCE_BUDGET.toFloat() / totalFrames / 4 / (width.toFloat() * height))
                .coerceAtMost((MAX_DIMENSION_PX / maxOf(width, height).toFloat()).coerceAtMost(1f))
        val frames = ArrayList<AnimatedImageSource.Frame>(decoded.size)
        var t = 0L
        for (frame in decoded) {
            var bitmap = frame.bitmap
            if (maxEdge < 1f) {
                val w = (bitmap.width * maxEdge).toInt().coerceAtLeast(1)
                val h = (bitmap.height * maxEdge).toInt().coerceAtLeast(1)
                try {
                    val scaled = Bitmap.createScaledBitmap(bitmap, w, h, true)
                    bitmap = scaled
                } catch (oom: OutOfMemoryError) {
                    Timber.w(oom, "Animated: out of memory scaling a preview frame")
                }
            }
            // The decoded bitmap is recycled only when a scaled copy has replaced it.
            if (bitmap !== frame.bitmap) frame.bitmap.recycle()
            // Frame durations are converted from ms to µs, and each frame starts where the
            // previous one ended.
            val duration = frame.durationMs * 1000L
            frames += AnimatedImageSource.Frame(bitmap, t, duration)
            t += duration
        }
        // The reported width and height are the first frame's unscaled size, not the scaled
        // bitmaps' size.
        return source to AnimatedImageSource(frames, width, height)
    }

    private fun copySourceToCache(): File? {
        // Every load writes to the same cache file name, overwriting the previous copy.
        val source = File(activity.cacheDir, "animated-edit-source")
        val uri = activity.sourceUri
        return try {
            activity.contentResolver.openInputStream(uri)?.use { input ->
                source.outputStream().use { input.copyTo(it) }
            } ?: return null
            source
        } catch (e: Throwable) {
            // Any failure while reading or writing is logged and turned into null.
            Timber.w(e, "VideoEditor: cannot read $uri")
            null
        }
    }

    private companion object {
        // Upper bound, in decoded bytes, for all held source frames together.
        const val SOURCE_BUDGET = 24 * 1024 * 1024L

        /**
         * Cap for the long edge of the held source frames, in pixels.
         */
        const val MAX_DIMENSION_PX = 1080f
    }
}
