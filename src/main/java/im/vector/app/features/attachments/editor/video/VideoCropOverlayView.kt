package im.vector.app.features.attachments.editor.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Crop frame drawn over the video editor's preview. It keeps the turn of the picture (quarter
 * turns and a tilt) and the kept part of the turned frame, as fractions of its width and height;
 * dragging the frame's edges or corners resizes it (at the locked ratio, if any), dragging inside
 * moves it. [onTransformChanged] gets the matrix that shows the preview surface turned and fitted.
 */
class VideoCropOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs) {

    /** The crop frame, as fractions of the video's width and height. */
    data class State(val crop: RectF)

    var onRotationChanged: ((Float) -> Unit)? = null
    /** Runs when a change of the frame or the turn is complete. */
    var onEditFinished: (() -> Unit)? = null
    /** Gets the transform of the preview surface (stretched over this view's bounds) whenever it changes. */
    var onTransformChanged: ((Matrix) -> Unit)? = null

    /** The whole turn in degrees: the quarter turns and the tilt. */
    var rotationAngle = 0f
        private set

    /** The quarter turns of [rotationAngle], in [0, 360). */
    val rotationDegrees: Int get() = ((rotationAngle / 90f).roundToInt() * 90).mod(360)

    /** What [rotationAngle] turns past its nearest quarter. */
    val tiltDegrees: Float get() = rotationAngle - (rotationAngle / 90f).roundToInt() * 90f

    /** The video's size as shown upright, before the editor's turn. */
    var videoWidth = 0
        private set
    var videoHeight = 0
        private set

    /** The kept part of the turned frame. */
    private val crop = RectF(0f, 0f, 1f, 1f)
    /** Width / height of the kept part in pixels, when locked. */
    var aspectRatio: Float? = null
        private set
    private var previewScale = 1f

    private val density = resources.displayMetrics.density
    private val handleSlop = 24 * density
    private val shade = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private val grid = Paint().apply {
        color = Color.argb(0x80, 0xFF, 0xFF, 0xFF)
        strokeWidth = density
    }

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        aspectRatio?.let { fitRatio(it) }
        updateTransform()
        invalidate()
    }

    /** Puts back an earlier edit: its tilt, the preview's zoom, its quarter turns and its crop. */
    fun restoreEdits(tiltDegrees: Float, scale: Float, rotationDegrees: Int, crop: RectF?) {
        rotationAngle = rotationDegrees + tiltDegrees
        previewScale = scale
        this.crop.set(crop ?: RectF(0f, 0f, 1f, 1f))
        updateTransform()
        onRotationChanged?.invoke(rotationAngle)
        invalidate()
    }

    /** Turns the picture to [angle]; passing a quarter turns the crop frame with it. */
    fun setRotationAngle(angle: Float) {
        val quarters = (((angle / 90f).roundToInt() - (rotationAngle / 90f).roundToInt())).mod(4)
        rotationAngle = angle
        repeat(quarters) { crop.set(1f - crop.bottom, crop.left, 1f - crop.top, crop.right) }
        if (quarters % 2 != 0) aspectRatio = aspectRatio?.let { 1f / it }
        updateTransform()
        invalidate()
    }

    /** The kept part, or null when it is the whole frame. */
    fun currentCrop(): RectF? = RectF(crop).takeUnless { it.left < EPSILON && it.top < EPSILON && it.right > 1 - EPSILON && it.bottom > 1 - EPSILON }

    /** Locks the kept part to [ratio] (width / height), shrinking it about its centre; null frees it. */
    fun setAspectRatio(ratio: Float?) {
        aspectRatio = ratio
        if (ratio != null) fitRatio(ratio)
        invalidate()
    }

    /** Size of the turned frame in video pixels. */
    private fun turnedSize(): Pair<Float, Float> =
            if (rotationDegrees % 180 != 0) videoHeight.toFloat() to videoWidth.toFloat() else videoWidth.toFloat() to videoHeight.toFloat()

    private fun fitRatio(ratio: Float) {
        val (turnedWidth, turnedHeight) = turnedSize()
        if (turnedWidth <= 0f || turnedHeight <= 0f) return
        var w = crop.width() * turnedWidth
        var h = crop.height() * turnedHeight
        if (w / h > ratio) w = h * ratio else h = w / ratio
        val cx = crop.centerX()
        val cy = crop.centerY()
        crop.set(cx - w / turnedWidth / 2, cy - h / turnedHeight / 2, cx + w / turnedWidth / 2, cy + h / turnedHeight / 2)
        crop.offset(-minOf(0f, crop.left) - maxOf(0f, crop.right - 1f), -minOf(0f, crop.top) - maxOf(0f, crop.bottom - 1f))
    }

    /** Sizes the other axis of the kept part about its centre to match [ratio], capped at the whole frame. */
    private fun growToRatio(ratio: Float, horizontal: Boolean) {
        val (turnedWidth, turnedHeight) = turnedSize()
        if (turnedWidth <= 0f || turnedHeight <= 0f) return
        if (horizontal) {
            val h = (crop.width() * turnedWidth / ratio / turnedHeight).coerceAtMost(1f)
            val cy = crop.centerY()
            crop.top = cy - h / 2
            crop.bottom = cy + h / 2
        } else {
            val w = (crop.height() * turnedHeight * ratio / turnedWidth).coerceAtMost(1f)
            val cx = crop.centerX()
            crop.left = cx - w / 2
            crop.right = cx + w / 2
        }
    }

    /** View pixels per video pixel, the turned frame fitted in the view. */
    private fun fitScale(): Float {
        val (turnedWidth, turnedHeight) = turnedSize()
        if (width == 0 || height == 0 || turnedWidth <= 0f || turnedHeight <= 0f) return 0f
        return minOf(width / turnedWidth, height / turnedHeight) * previewScale
    }

    /** Where the turned frame shows in the view. */
    private fun frameBounds(): RectF {
        val (turnedWidth, turnedHeight) = turnedSize()
        val scale = fitScale()
        return RectF(width / 2f - turnedWidth * scale / 2, height / 2f - turnedHeight * scale / 2, width / 2f + turnedWidth * scale / 2, height / 2f + turnedHeight * scale / 2)
    }

    private fun cropBounds(): RectF {
        val bounds = frameBounds()
        return RectF(bounds.left + crop.left * bounds.width(), bounds.top + crop.top * bounds.height(), bounds.left + crop.right * bounds.width(), bounds.top + crop.bottom * bounds.height())
    }

    private fun updateTransform() {
        if (width == 0 || height == 0 || videoWidth <= 0 || videoHeight <= 0) return
        val scale = fitScale()
        val matrix = Matrix().apply {
            // The surface is stretched over the view: back to video pixels, then turned and fitted.
            postScale(videoWidth.toFloat() / width, videoHeight.toFloat() / height)
            postTranslate(-videoWidth / 2f, -videoHeight / 2f)
            postRotate(rotationAngle)
            postScale(scale, scale)
            postTranslate(width / 2f, height / 2f)
        }
        onTransformChanged?.invoke(matrix)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = updateTransform()

    override fun onDraw(canvas: Canvas) {
        if (videoWidth <= 0 || videoHeight <= 0) return
        val kept = cropBounds()
        canvas.drawPath(Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(kept, Path.Direction.CW)
        }, shade)
        for (i in 1..2) {
            canvas.drawLine(kept.left + kept.width() * i / 3, kept.top, kept.left + kept.width() * i / 3, kept.bottom, grid)
            canvas.drawLine(kept.left, kept.top + kept.height() * i / 3, kept.right, kept.top + kept.height() * i / 3, grid)
        }
        canvas.drawRect(kept, frame)
    }

    // Touch: which edges the finger holds (both of an axis: the whole frame moves).
    private var holdLeft = false
    private var holdTop = false
    private var holdRight = false
    private var holdBottom = false
    private var last = PointF()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (videoWidth <= 0 || videoHeight <= 0) return false
        val bounds = frameBounds()
        if (bounds.width() <= 0f || bounds.height() <= 0f) return false
        val point = PointF((event.x - bounds.left) / bounds.width(), (event.y - bounds.top) / bounds.height())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val kept = cropBounds()
                holdLeft = abs(event.x - kept.left) <= handleSlop
                holdRight = !holdLeft && abs(event.x - kept.right) <= handleSlop
                holdTop = abs(event.y - kept.top) <= handleSlop
                holdBottom = !holdTop && abs(event.y - kept.bottom) <= handleSlop
                if (!holdLeft && !holdRight && !holdTop && !holdBottom) {
                    if (!kept.contains(event.x, event.y)) return false
                    holdLeft = true
                    holdRight = true
                    holdTop = true
                    holdBottom = true
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                last = point
            }
            MotionEvent.ACTION_MOVE -> {
                if (holdLeft && holdRight && holdTop && holdBottom) {
                    crop.offset((point.x - last.x).coerceIn(-crop.left, 1f - crop.right), (point.y - last.y).coerceIn(-crop.top, 1f - crop.bottom))
                } else {
                    val x = point.x.coerceIn(0f, 1f)
                    val y = point.y.coerceIn(0f, 1f)
                    if (holdLeft) crop.left = minOf(x, crop.right - MIN_SIZE)
                    if (holdRight) crop.right = maxOf(x, crop.left + MIN_SIZE)
                    if (holdTop) crop.top = minOf(y, crop.bottom - MIN_SIZE)
                    if (holdBottom) crop.bottom = maxOf(y, crop.top + MIN_SIZE)
                    aspectRatio?.let {
                        if ((holdLeft || holdRight) != (holdTop || holdBottom)) growToRatio(it, holdLeft || holdRight)
                        fitRatio(it)
                    }
                }
                last = point
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                onEditFinished?.invoke()
            }
            else -> return false
        }
        return true
    }

    private companion object {
        const val EPSILON = 0.0001f
        const val MIN_SIZE = 0.05f
    }
}
