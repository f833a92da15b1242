/*
 * Re-encodes an animated source into an animated WebP, drawing each kept frame through one
 * Geometry that rotates, crops, scales and overlays censors and strokes. Forward exports walk the
 * frames through WebmDemuxer.visitFrames, keep those overlapping the trim range, and hand them in
 * bounded batches to a StreamWriter via flushStreaming, which recycles and clears the shared batch
 * list. Reversed exports read every frame first, trim, reverse, render and encode them in one
 * call. Both paths write into a fresh directory from createOutputFile, delete that directory on
 * failure, recycle their bitmaps in finally, and return a FileProvider uri with size and duration.
 */
package im.vector.app.features.attachments.editor.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Build
import androidx.core.content.FileProvider
import im.vector.app.features.attachments.editor.image.BrushStroke
import im.vector.app.features.attachments.editor.image.CensorEdit
import im.vector.app.features.attachments.editor.image.ImageAnnotations
import im.vector.app.features.attachments.editor.image.ImageEditorExporter
import im.vector.lib.animatedimage.AnimatedFrame
import im.vector.lib.animatedimage.AnimatedImageFormat
import im.vector.lib.animatedimage.AnimatedWebpEncoder
import im.vector.lib.animatedimage.WebmDemuxer
import im.vector.lib.mediatranscode.VideoEditProgressListener
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Exports an animated image to animated WebP by re-encoding its frames.
 * The image-editor transforms, censors and strokes are applied to every frame; trimming drops
 * the frames outside the trimmed range and speed scales the frame durations. Forward exports
 * stream the frames to the encoder in small batches; reversed exports decode all frames first.
 */
internal object AnimatedImageExporter {

    /**
     * Reports progress from 0 to 100, checks cancellation per frame, and throws
     * TransparencyUnsupportedException below JELLY_BEAN_MR1 when a sampled pixel is transparent,
     * or AnimatedImageException when decoding or encoding fails or no frame falls in the trim
     * range.
     */
    suspend fun export(
            activity: Context,
            source: File,
            format: AnimatedImageFormat,
            baseName: String?,
            edits: VideoEditorEdits,
            progressListener: VideoEditProgressListener?,
            censors: List<CensorEdit>,
            strokes: List<BrushStroke>,
    ): VideoEditorExporter.Result {
        // The forward branch returns from withContext, so the code after the if block runs only
        // for reversed exports.
        return withContext(Dispatchers.Default) {
            progressListener?.onProgress(0)

            val annotations = censors to strokes

            if (!edits.reversed) {
                val output = createOutputFile(activity, baseName)

                var streamWriter: AnimatedWebpEncoder.StreamWriter? = null
                var transform: Geometry? = null
                // This list is shared with flushStreaming, which recycles and empties it after
                // each append.
                val frames = ArrayList<AnimatedFrame>(STREAMING_FLUSH_FRAMES)
                // Accumulates source durations before speed scaling, while encodedMs sums the
                // scaled output durations.
                var sourceTimeUs = 0L
                var encodedMs = 0L
                // Starts at -1 so the first computed progress value is always reported.
                var lastProgress = -1

                try {
                    // Frames are decoded from the source on demand and flushed to the encoder in
                    // bounded batches, so only the batch being assembled is held at once.
                    val framesVisited = WebmDemuxer.visitFrames(source, format) { frame, index, total ->
                        val src = frame.bitmap
                        // Cancellation throws here and reaches the catch below, which deletes the
                        // partial output.
                        coroutineContext.ensureActive()

                        val frameStartUs = sourceTimeUs
                        val frameDurationUs = frame.durationMs.toLong() * 1_000L
                        sourceTimeUs = frameStartUs + frameDurationUs
                        val durUs = edits.durationUs
                        // A frame is kept when its span overlaps the trim; with 100 ms frames,
                        // startUs 150_000 and endUs 250_000, frame 0 ends at 100_000 and is
                        // dropped, while frames 1 and 2 are kept.
                        val inTrim = if (durUs <= 0L) true else sourceTimeUs > edits.startUs && frameStartUs < edits.endUs

                        if (inTrim) {
                            // Only the current frame is sampled, since frames are not held beyond
                            // their batch.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && anyTransparent(listOf(frame))) {
                                throw TransparencyUnsupportedException()
                            }
                            // The geometry is built once from the first kept frame and reused, so
                            // that frame's output size fixes the stream size.
                            val transformed = transform ?: of(src, edits, null, annotations)
                                    .also { transform = it }
                            val outW = transformed.width
                            val outH = transformed.height
                            // Created lazily, so the writer stays null when no frame overlaps the
                            // trim, which the check after the visit turns into a failure.
                            if (streamWriter == null) {
                                streamWriter = AnimatedWebpEncoder.StreamWriter(outW, outH, output)
                            }

                            // Durations are divided by the speed factor and kept at least 10 ms:
                            // 100 ms at speed 2 gives 50, while 15 ms at speed 2 gives 7, raised
                            // to 10.
                            val outDurationMs = (frame.durationMs / edits.speed.speed).toInt().coerceAtLeast(10)
                            val finished = transformed.apply(src)

                            frames.add(AnimatedFrame(finished, outDurationMs))
                            encodedMs += outDurationMs

                            // Cap the pending frames against a fraction of the heap budget.
                            val frameBytes = outW.toLong() * outH * 4
                            // With a 256 MiB heap, a 1000x1000 frame (4_000_000 bytes) gives
                            // 268_435_456 / 64_000_000 = 4, so batches of 4; a 2000x2000 frame
                            // gives 1, so each frame is flushed alone.
                            val capacity = (Runtime.getRuntime().maxMemory() / (FLUSH_HEAP_DIVISOR * frameBytes.coerceAtLeast(1)))
                                    .coerceIn(1L, STREAMING_FLUSH_FRAMES.toLong())
                                    .toInt()
                            if (frames.size >= capacity) {
                                flushStreaming(coroutineContext, streamWriter, frames)
                            }
                        }

                        // Counts every visited frame, kept or not, into 0..99, keeping 100 for
                        // after finish; index 4 of 10 gives 5 * 99 / 10 = 49.
                        val progress = (((index + 1) * 99) / total.coerceAtLeast(1))
                        if (progress != lastProgress) {
                            progressListener?.onProgress(progress)
                            lastProgress = progress
                        }
                    }
                    // A false visit result means demuxing failed; a null writer means the trim
                    // range held no frame.
                    if (!framesVisited || streamWriter == null) throw AnimatedImageException()

                    // Encode trailing frames.
                    streamWriter?.let { encoder ->
                        if (frames.isNotEmpty()) flushStreaming(coroutineContext, encoder, frames)
                        // finish must follow the last append, so remaining frames are flushed
                        // first.
                        coroutineContext.ensureActive()
                        if (!encoder.finish()) throw AnimatedImageException()
                    }

                    // Shadows the mutable var with a non-null value for the result dimensions.
                    val transform = transform ?: throw AnimatedImageException()

                    progressListener?.onProgress(100)

                    // The output is exposed through a FileProvider whose authority is the package
                    // name plus this suffix.
                    val uri = FileProvider.getUriForFile(
                            activity,
                            activity.packageName + ".multipicker.fileprovider",
                            output,
                    )
                    return@withContext VideoEditorExporter.Result(
                            uri = uri,
                            width = transform.width,
                            height = transform.height,
                            size = output.length(),
                            mimeType = MIME_TYPE_WEBP,
                            durationMs = encodedMs,
                            audioDropped = false
                    )
                } catch (throwable: Throwable) {
                    // Deletes the whole per-export UUID directory, not just the WebP file.
                    output.parentFile?.deleteRecursively()
                    throw throwable
                } finally {
                    // Runs on success, failure and cancellation; frames still pending, such as an
                    // unflushed batch, are recycled here, and flushStreaming clears what it
                    // recycles so nothing is recycled twice.
                    streamWriter?.close()
                    // Recycle any frames that were not flushed yet.
                    frames.forEach { frame -> frame.bitmap.recycle() }
                }
            }

            // Reversed exports need every frame up front.
            val sourceFrames = WebmDemuxer.readFrames(source, format) ?: throw AnimatedImageException()
            // Created only after a successful read, so a failed read leaves no directory behind.
            val output = createOutputFile(activity, baseName)
            val rendered = ArrayList<AnimatedFrame>()
            try {
                // Keep only the frames that overlap the trimmed range.
                val trimmed = if (edits.durationUs > 0L && (edits.startUs > 0L || edits.endUs < edits.durationUs)) {
                    var frameStartUs = 0L
                    sourceFrames.filter { frame ->
                        val frameEndUs = frame.durationMs * 1_000L + frameStartUs
                        val keep = frameEndUs > edits.startUs && frameStartUs < edits.endUs
                        frameStartUs = frameEndUs
                        keep
                    }
                } else {
                    sourceFrames
                }
                val reversedFrames = trimmed.reversed()
                // An empty result after trimming is reported as a failure.
                if (reversedFrames.isEmpty()) throw AnimatedImageException()
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && anyTransparent(reversedFrames)) {
                    throw TransparencyUnsupportedException()
                }
                // Built from the first source frame, not the first trimmed one, and applied to
                // every rendered frame.
                val geometry = of(sourceFrames[0].bitmap, edits, null, annotations)
                reversedFrames.forEachIndexed { index, frame ->
                    coroutineContext.ensureActive()
                    val finished = geometry.apply(frame.bitmap)
                    val outDurationMs = (frame.durationMs / edits.speed.speed).toInt().coerceAtLeast(10)
                    rendered.add(AnimatedFrame(finished, outDurationMs))
                    // Reaches at most just under 100; the finally block reports 100.
                    progressListener?.onProgress(index * 100 / reversedFrames.size)
                }

                // Any exception from the stream or encoder becomes false and is rethrown as
                // AnimatedImageException below.
                val encoded = runCatching {
                    FileOutputStream(output).use { stream -> AnimatedWebpEncoder.encode(rendered, 80, stream) }
                }.getOrDefault(false)
                if (!encoded) throw AnimatedImageException()

                val uri = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".multipicker.fileprovider",
                        output,
                )
                return@withContext VideoEditorExporter.Result(
                        uri = uri,
                        width = geometry.width,
                        height = geometry.height,
                        size = output.length(),
                        mimeType = MIME_TYPE_WEBP,
                        durationMs = rendered.sumOf { it.durationMs }.toLong(),
                        audioDropped = false
                )
            } catch (throwable: Throwable) {
                output.parentFile?.deleteRecursively()
                throw throwable
            } finally {
                // Rendered bitmaps are new copies from Geometry.apply, so both lists are recycled,
                // skipping source bitmaps already recycled.
                rendered.forEach { frame -> frame.bitmap.recycle() }
                sourceFrames.forEach { frame ->
                    if (!frame.bitmap.isRecycled) {
                        frame.bitmap.recycle()
                    }
                }
                // Sent in finally, so 100 is reported on failure too.
                progressListener?.onProgress(100)
            }
        }
    }

    /**
     * Builds filesDir/media/edited/<uuid>/<stem>.webp, where the stem drops the last extension of
     * baseName: "clip.gif" gives "clip.webp", "a.tar.gz" gives "a.tar.webp", and a null or blank
     * stem gives "image.webp".
     */
    fun createOutputFile(context: Context, baseName: String?): File {
        val base = File(context.filesDir, "media")
        "edited".let {
            File(base, it)
        }.let {
            File(it, UUID.randomUUID().toString())
        }.apply { mkdirs() }.let { dir ->
            val stem = baseName?.substringBeforeLast('.')?.takeIf { it.isNotBlank() } ?: "image"
            return File(dir, "$stem.webp")
        }
    }

    /**
     * Samples a grid whose stride is the shorter side over 32, at least 1, so a 320x240 frame is
     * read every 7 pixels; bitmaps without an alpha channel are skipped and the first sampled
     * alpha below 0xff returns true.
     */
    private fun anyTransparent(frames: List<AnimatedFrame>): Boolean {
        for (frame in frames) {
            val bitmap = frame.bitmap
            if (!bitmap.hasAlpha()) continue
            val cols = (minOf(bitmap.width, bitmap.height) / 32).coerceAtLeast(1)
            var py = 0
            while (py < bitmap.height) {
                var px = 0
                while (px < bitmap.width) {
                    if (bitmap.getPixel(px, py) ushr 24 != 0xff) return true
                    px += cols
                }
                py += cols
            }
        }
        return false
    }

    /**
     * A null writer counts as a failed append, and the batch is recycled and cleared whether the
     * append succeeds or throws.
     */
    private fun flushStreaming(
            context: kotlin.coroutines.CoroutineContext,
            writer: AnimatedWebpEncoder.StreamWriter?,
            frames: ArrayList<AnimatedFrame>,
    ) {
        context.ensureActive()
        var appended = false
        try {
            appended = writer?.append(frames) ?: false
            if (!appended) throw AnimatedImageException()
        } finally {
            // Recycle every flushed batch frame on every path so a failed append cannot
            // leak bitmaps.
            frames.forEach { frame -> frame.bitmap.recycle() }
            frames.clear()
        }
    }

    /**
     * The geometry of every frame of a [source]-sized animation: turned by the edits' quarter turn and
     * tilt, cut to their crop (fractions of the turned frame) and scaled down to fit [targetSize] when
     * one is given.
     */
    private fun of(
            source: Bitmap,
            edits: VideoEditorEdits,
            targetSize: Pair<Int, Int>?,
            annotations: Pair<List<CensorEdit>, List<BrushStroke>>,
    ): Geometry {
        // Quarter turn and tilt are combined into one rotation.
        val angle = edits.rotationDegrees + edits.tiltDegrees
        val (turnedWidth, turnedHeight) = ImageEditorExporter.turnedSize(source.width, source.height, angle)
        val crop = edits.crop
        // Crop edges are fractions of the turned frame; a null crop keeps the whole frame.
        val left = (crop?.left ?: 0f) * turnedWidth
        val top = (crop?.top ?: 0f) * turnedHeight
        val cropWidth = ((crop?.width() ?: 1f) * turnedWidth).coerceAtLeast(1f)
        val cropHeight = ((crop?.height() ?: 1f) * turnedHeight).coerceAtLeast(1f)
        // Never scales up; both callers pass a null targetSize, which gives 1.
        val scale = targetSize?.let { (w, h) -> minOf(1f, w / cropWidth, h / cropHeight) } ?: 1f
        // Centers the source on the origin, rotates it, then shifts so the crop's top-left lands
        // at 0,0; with angle 0, a 200x100 source and crop left 0.25, the shifts are -100 then +50,
        // so source x 50 maps to 0.
        val matrix = Matrix().apply {
            postTranslate(-source.width / 2f, -source.height / 2f)
            postRotate(angle)
            postTranslate(turnedWidth / 2f - left, turnedHeight / 2f - top)
            postScale(scale, scale)
        }
        return Geometry(
                (cropWidth * scale).toInt().coerceAtLeast(1),
                (cropHeight * scale).toInt().coerceAtLeast(1),
                matrix,
                annotations.first,
                annotations.second,
        )
    }

    /**
     * Upper bound on a streaming batch, further limited by FLUSH_HEAP_DIVISOR so a batch uses at
     * most a sixteenth of the maximum heap.
     */
    private const val STREAMING_FLUSH_FRAMES = 4
    private const val FLUSH_HEAP_DIVISOR = 16
    private const val MIME_TYPE_WEBP = "image/webp"

    class TransparencyUnsupportedException : Exception("This device cannot write a transparent animated WebP")

    class AnimatedImageException : Exception("Could not export the animated image")

    /**
     * Output size and transform of each frame, plus the censors and strokes drawn over it.
     */
    class Geometry(
            val width: Int,
            val height: Int,
            val matrix: Matrix?,
            val censors: List<CensorEdit>,
            val strokes: List<BrushStroke>,
    ) {
        /**
         * Filtering smooths frames drawn under rotation or scaling.
         */
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)

        fun apply(source: Bitmap): Bitmap {
            // A new bitmap per call; the caller recycles it.
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            canvas.concat(matrix)
            canvas.drawBitmap(source, 0f, 0f, paint)
            // Draw censors and strokes over the transformed frame, clipped to the source bitmap.
            if (censors.isNotEmpty() || strokes.isNotEmpty()) {
                // The clip follows the concatenated matrix, so it is in source pixels and keeps
                // annotations within the transformed frame.
                canvas.clipRect(0f, 0f, source.width.toFloat(), source.height.toFloat())
                ImageAnnotations.draw(canvas, source.width, source.height, censors, strokes)
            }
            return output
        }
    }
}
