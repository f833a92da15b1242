package im.vector.app.features.attachments.editor.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Applies the image editor's edits to a bitmap and writes the result as a new file: the strokes on
 * the picture, the turn, the censors and the crop, in that order (censors and crop are relative to
 * the turned picture, see [ImageEditorEdits]).
 */
object ImageEditorExporter {

    data class Result(
            val uri: Uri,
            val width: Int,
            val height: Int,
            val size: Long,
            val mimeType: String,
    )

    /** Size of the picture turned by [degrees]: the box that holds it whole. */
    fun turnedSize(width: Int, height: Int, degrees: Float): Pair<Int, Int> {
        val radians = Math.toRadians(degrees.toDouble())
        val c = abs(cos(radians))
        val s = abs(sin(radians))
        return (width * c + height * s).roundToInt().coerceAtLeast(1) to (width * s + height * c).roundToInt().coerceAtLeast(1)
    }

    /** The edited picture, as a new bitmap; [source] is left as it is. */
    fun render(source: Bitmap, edits: ImageEditorEdits, strokes: List<BrushStroke> = emptyList(), censorColor: Int = Color.BLACK): Bitmap {
        val picture = if (strokes.isEmpty()) {
            source
        } else {
            source.copy(Bitmap.Config.ARGB_8888, true).also { ImageAnnotations.draw(Canvas(it), it.width, it.height, emptyList(), strokes) }
        }
        val (turnedWidth, turnedHeight) = turnedSize(source.width, source.height, edits.rotationDegrees)
        val turned = Bitmap.createBitmap(turnedWidth, turnedHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(turned)
        val matrix = Matrix().apply {
            postTranslate(-source.width / 2f, -source.height / 2f)
            postRotate(edits.rotationDegrees)
            postTranslate(turnedWidth / 2f, turnedHeight / 2f)
        }
        canvas.drawBitmap(picture, matrix, Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG))
        if (picture !== source) picture.recycle()
        ImageAnnotations.draw(canvas, turnedWidth, turnedHeight, edits.censors.map { CensorEdit(it, censorColor) }, emptyList())
        val crop = edits.crop ?: return turned
        val area = Rect(
                (crop.left * turnedWidth).roundToInt(),
                (crop.top * turnedHeight).roundToInt(),
                (crop.right * turnedWidth).roundToInt(),
                (crop.bottom * turnedHeight).roundToInt(),
        )
        if (!area.intersect(0, 0, turnedWidth, turnedHeight) || area.isEmpty) return turned
        return Bitmap.createBitmap(turned, area.left, area.top, area.width(), area.height()).also { if (it !== turned) turned.recycle() }
    }

    /**
     * Writes [bitmap] with [edits] to files/media/edited/<uuid>/<name> and returns its content uri: a
     * PNG for a frame of an animated image, which may be transparent, a JPEG otherwise.
     */
    fun exportBitmap(
            context: Context,
            bitmap: Bitmap,
            edits: ImageEditorEdits,
            displayName: String?,
            isAnimated: Boolean,
            strokes: List<BrushStroke> = emptyList(),
    ): Result {
        val edited = render(bitmap, edits, strokes)
        val png = isAnimated
        val dir = File(File(File(context.filesDir, "media"), "edited"), UUID.randomUUID().toString()).apply { mkdirs() }
        val stem = displayName?.substringAfterLast('/')?.substringBeforeLast('.')?.takeIf { it.isNotBlank() } ?: "image"
        val file = File(dir, stem + if (png) ".png" else ".jpg")
        try {
            file.outputStream().use { out ->
                check(edited.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, out)) { "Cannot encode the edited image" }
            }
        } catch (t: Throwable) {
            dir.deleteRecursively()
            throw t
        }
        val result = Result(
                uri = FileProvider.getUriForFile(context, context.packageName + ".multipicker.fileprovider", file),
                width = edited.width,
                height = edited.height,
                size = file.length(),
                mimeType = if (png) "image/png" else "image/jpeg",
        )
        if (edited !== bitmap) edited.recycle()
        return result
    }

    /** Exports the frame shown at [positionUs] of a video with [edits], named after its time. */
    fun captureFrameResult(source: Bitmap, context: Context, positionUs: Long, edits: ImageEditorEdits): Result =
            exportBitmap(context, source, edits, "frame-${positionUs / 1000}ms", isAnimated = false, strokes = edits.strokes)
}
