package im.vector.app.features.attachments.editor.image

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

/** A censored part of a picture: [rect] as fractions of the picture, filled with [color]. */
data class CensorEdit(val rect: RectF, val color: Int)

/**
 * A line drawn on a picture: its [points] as fractions of the picture, its [color], and its [width]
 * as a fraction of the picture's shorter side.
 */
data class BrushStroke(val points: List<PointF>, val color: Int, val width: Float)

/** Draws the image editor's censors and strokes over a picture of [width] x [height]. */
object ImageAnnotations {

    fun draw(canvas: Canvas, width: Int, height: Int, censors: List<CensorEdit>, strokes: List<BrushStroke>) {
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        censors.forEach { censor ->
            fill.color = censor.color
            canvas.drawRect(censor.rect.left * width, censor.rect.top * height, censor.rect.right * width, censor.rect.bottom * height, fill)
        }
        val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        strokes.filter { it.points.isNotEmpty() }.forEach { stroke ->
            line.color = stroke.color
            line.strokeWidth = stroke.width * minOf(width, height)
            val path = Path()
            path.moveTo(stroke.points[0].x * width, stroke.points[0].y * height)
            // A single tap still leaves a dot.
            if (stroke.points.size == 1) path.lineTo(stroke.points[0].x * width + 0.1f, stroke.points[0].y * height)
            stroke.points.drop(1).forEach { path.lineTo(it.x * width, it.y * height) }
            canvas.drawPath(path, line)
        }
    }
}
