package im.vector.app.features.attachments.editor.image

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The image editor's canvas: shows the picture turned by [rotationAngle], the kept part (crop) and
 * the censored parts over it, and lets the current [tool] change them by touch: dragging the crop
 * frame's edges and corners or moving it, drawing censor boxes (moving and resizing the selected
 * one), or drawing lines. Crop and censors are kept as fractions of the turned picture, as in
 * [ImageEditorEdits]; lines as fractions of the picture itself, so they turn with it.
 */
class ImageEditorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : View(context, attrs) {

    enum class Tool { CROP, CENSOR, DRAW, ROTATE }

    /** A censored region of the image. */
    class CensorBox(
        val rect: RectF,
        var aspectRatio: Float?,
        var color: Int
    )

    var onToolChanged: ((Tool) -> Unit)? = null
    var onRotationChanged: ((Float) -> Unit)? = null
    /** Runs when a change is complete (a gesture ends, a ratio or a turn is applied). */
    var onEditFinished: (() -> Unit)? = null
    /** The selected censor's colour, or null when none is selected. */
    var onCensorSelected: ((Int?) -> Unit)? = null

    var tool = Tool.CROP
        set(value) {
            if (field == value) return
            field = value
            if (value != Tool.CENSOR) selectCensor(-1)
            invalidate()
            onToolChanged?.invoke(value)
        }

    var bitmap: Bitmap? = null
        private set
    var sourceWidth = 0
        private set
    var sourceHeight = 0
        private set

    /** The turn in degrees, in [0, 360). */
    var rotationAngle = 0f
        private set
    /** The turn the picture is drawn at; follows [rotationAngle] except while a restore animates it. */
    var animatedRotation = 0f
    /** View pixels per source pixel. */
    var layoutZoom = 0f
    /** How far the crop frame and censors are drawn turned while a quarter turn runs. */
    var pictureTurn = 0f

    val crop = RectF(0f, 0f, 1f, 1f)
    var cropAspectRatio: Float? = null
        private set
    val censors = ArrayList<CensorBox>()
    var selectedCensor = -1
        private set
    val isCensorSelected: Boolean get() = selectedCensor in censors.indices
    var censorColor = Color.BLACK
        set(value) {
            field = value
            censors.getOrNull(selectedCensor)?.color = value
            invalidate()
        }
    val strokes = ArrayList<BrushStroke>()
    var brushColor = Color.RED
    /** Line width, as a fraction of the picture's shorter side. */
    var brushWidth = 0.01f
    var snapToCenter = false

    // Sharper parts of the source, decoded when the preview bitmap is too coarse for the zoom.
    var detailDecoder: ImageDetailDecoder? = null
        set(value) {
            field?.release()
            field = value
            detail = null
            invalidate()
        }
    var detail: ImageDetailDecoder.Detail? = null
    val visibleRegion = RectF()
    val pendingDetailRect = Rect()
    var pendingDetailSample = 0
    val requestedDetailRect = Rect()
    var requestedDetailSample = 0
    var maxBitmapSize = 2048
    private val detailRunnable = ImageEditorViewDetailRunnable(this, 0)

    private val density = resources.displayMetrics.density
    private val padding = 16 * density
    private val handleSlop = 24 * density
    private val picturePaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val shadePaint = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val allowParentIntercept = ImageEditorViewParentInterceptor(this)
    private var turnAnimator: ValueAnimator? = null

    /** Shows [picture], a preview of a source of [width] x [height] pixels, with [edits] applied. */
    fun setImage(picture: Bitmap, width: Int, height: Int, edits: ImageEditorEdits?) {
        bitmap = picture
        sourceWidth = width
        sourceHeight = height
        restore(Snapshot(edits ?: ImageEditorEdits(), null, ArrayList(edits?.censors.orEmpty().map { CensorBox(RectF(it), null, censorColor) }), 0f), false)
    }

    fun currentEdits() = ImageEditorEdits(
            rotationDegrees = rotationAngle,
            crop = RectF(crop).takeUnless { isWhole(it) },
            censors = censors.map { RectF(it.rect) },
            strokes = strokes.map { it.copy(points = it.points.toList()) },
    )

    fun snapshot() = Snapshot(currentEdits(), cropAspectRatio, ArrayList(censors.map { CensorBox(RectF(it.rect), it.aspectRatio, it.color) }), layoutZoom)

    /** Puts the editor back to [snapshot]; with [animate], the picture turns to its angle. */
    fun restore(snapshot: Snapshot, animate: Boolean = true) {
        turnAnimator?.removeAllListeners()
        turnAnimator?.cancel()
        turnAnimator = null
        pictureTurn = 0f
        val from = animatedRotation
        crop.set(snapshot.edits.crop ?: RectF(0f, 0f, 1f, 1f))
        cropAspectRatio = snapshot.cropRatio
        censors.clear()
        censors.addAll(snapshot.censorRatios.map { CensorBox(RectF(it.rect), it.aspectRatio, it.color) })
        strokes.clear()
        strokes.addAll(snapshot.edits.strokes)
        selectCensor(-1)
        rotationAngle = snapshot.edits.rotationDegrees.mod(360f)
        animatedRotation = rotationAngle
        layoutZoom = fitZoom()
        if (animate && from != rotationAngle) {
            ValueAnimator.ofFloat(from, rotationAngle).apply {
                addUpdateListener(ImageEditorViewAnimationListener(this@ImageEditorView, 2))
                start()
            }
        }
        onRotationChanged?.invoke(rotationAngle)
        invalidate()
    }

    /** Turns the picture to [angle]; [settled] ends the change, and the picture is fitted to the view again. */
    fun setRotationAngle(angle: Float, settled: Boolean) {
        rotationAngle = angle.mod(360f)
        animatedRotation = rotationAngle
        if (settled) {
            ValueAnimator.ofFloat(layoutZoom, fitZoom()).apply {
                addUpdateListener(ImageEditorViewAnimationListener(this@ImageEditorView, 0))
                start()
            }
            onEditFinished?.invoke()
        }
        invalidate()
    }

    /**
     * Animates the turn to [target] degrees, forward when [isClockwise]. The crop and censors turn
     * along by the whole quarters passed.
     */
    fun turnToQuarter(target: Float, isClockwise: Boolean) {
        turnAnimator?.end()
        val start = rotationAngle
        val delta = Ref.FloatRef()
        delta.element = (target - start).mod(360f).let { if (isClockwise) it else it - 360f }.let { if (abs(it) == 360f) 0f else it }
        val quarters = (delta.element / 90f).roundToInt()
        val turn = ValueAnimator.ofFloat(0f, quarters * 90f)
        turn.addUpdateListener(ImageEditorViewAnimationListener(this, 1))
        turn.addUpdateListener(ImageEditorViewRotationListener(this, start, delta, 0))
        turn.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                pictureTurn = 0f
                turnOverlays(quarters)
            }
        })
        turn.addListener(ImageEditorViewAngleAnimationListener(this, target, 0))
        turnAnimator = turn
        turn.start()
    }

    /** Whether the picture lies on its side (nearest to a quarter or three-quarter turn). */
    private fun isSideways() = (rotationAngle / 90f).roundToInt() % 2 != 0

    /** A ratio of the picture as shown, as a ratio of the picture itself, or back. */
    fun flipIfSideways(ratio: Float?): Float? = if (ratio != null && isSideways()) 1f / ratio else ratio

    /** Size in source pixels of the kept part, as shown. */
    fun displayedAspectRatio(): Pair<Int, Int>? {
        if (bitmap == null) return null
        val (turnedWidth, turnedHeight) = turnedSize()
        return (crop.width() * turnedWidth).roundToInt().coerceAtLeast(1) to (crop.height() * turnedHeight).roundToInt().coerceAtLeast(1)
    }

    /** Locks the crop to [ratio] (width / height as shown), or frees it with null. */
    fun setCropAspectRatio(ratio: Float?) {
        cropAspectRatio = ratio
        if (ratio != null) fitRatio(crop, ratio)
        onEditFinished?.invoke()
        invalidate()
    }

    /** Locks the selected censor to [ratio] (as shown), or frees it with null. */
    fun setCensorAspectRatio(ratio: Float?) {
        val box = censors.getOrNull(selectedCensor) ?: return
        box.aspectRatio = flipIfSideways(ratio)
        if (ratio != null) fitRatio(box.rect, ratio)
        onEditFinished?.invoke()
        invalidate()
    }

    private fun selectCensor(index: Int) {
        selectedCensor = index
        onCensorSelected?.invoke(censors.getOrNull(index)?.color)
    }

    private fun turnedSize(): Pair<Float, Float> {
        val radians = Math.toRadians(animatedRotation.toDouble())
        val c = abs(cos(radians)).toFloat()
        val s = abs(sin(radians)).toFloat()
        return (sourceWidth * c + sourceHeight * s) to (sourceWidth * s + sourceHeight * c)
    }

    private fun fitZoom(): Float {
        val (turnedWidth, turnedHeight) = turnedSize()
        if (width == 0 || height == 0 || turnedWidth <= 0f || turnedHeight <= 0f) return 0f
        return minOf((width - 2 * padding) / turnedWidth, (height - 2 * padding) / turnedHeight).coerceAtLeast(0.0001f)
    }

    private fun zoom() = layoutZoom.takeIf { it > 0f } ?: fitZoom()

    /** Shrinks [rect] (fractions of the turned picture) about its centre to [ratio] in pixels. */
    private fun fitRatio(rect: RectF, ratio: Float) {
        val (turnedWidth, turnedHeight) = turnedSize()
        var w = rect.width() * turnedWidth
        var h = rect.height() * turnedHeight
        if (w / h > ratio) w = h * ratio else h = w / ratio
        val cx = rect.centerX()
        val cy = rect.centerY()
        rect.set(cx - w / turnedWidth / 2, cy - h / turnedHeight / 2, cx + w / turnedWidth / 2, cy + h / turnedHeight / 2)
        rect.offset(-minOf(0f, rect.left) - maxOf(0f, rect.right - 1f), -minOf(0f, rect.top) - maxOf(0f, rect.bottom - 1f))
    }

    /** Turns the crop and censors with the picture by [quarters] (positive: clockwise). */
    private fun turnOverlays(quarters: Int) {
        val rects = listOf(crop) + censors.map { it.rect }
        repeat(quarters.mod(4)) {
            rects.forEach { it.set(1f - it.bottom, it.left, 1f - it.top, it.right) }
        }
        cropAspectRatio = if (quarters % 2 != 0) cropAspectRatio?.let { 1f / it } else cropAspectRatio
        invalidate()
    }

    private fun isWhole(rect: RectF) = rect.left < 0.0001f && rect.top < 0.0001f && rect.right > 0.9999f && rect.bottom > 0.9999f

    // View coordinates of fractions of the turned picture, and back.
    private fun toView(rect: RectF): RectF {
        val (turnedWidth, turnedHeight) = turnedSize()
        val z = zoom()
        val left = width / 2f - turnedWidth * z / 2
        val top = height / 2f - turnedHeight * z / 2
        return RectF(left + rect.left * turnedWidth * z, top + rect.top * turnedHeight * z, left + rect.right * turnedWidth * z, top + rect.bottom * turnedHeight * z)
    }

    private fun toFraction(x: Float, y: Float): PointF {
        val (turnedWidth, turnedHeight) = turnedSize()
        val z = zoom()
        return PointF((x - width / 2f) / (turnedWidth * z) + 0.5f, (y - height / 2f) / (turnedHeight * z) + 0.5f)
    }

    /** A view point as a fraction of the picture itself (unturned). */
    private fun toPicture(x: Float, y: Float): PointF {
        val z = zoom()
        val dx = (x - width / 2f) / z
        val dy = (y - height / 2f) / z
        val radians = Math.toRadians(-animatedRotation.toDouble())
        val c = cos(radians).toFloat()
        val s = sin(radians).toFloat()
        return PointF((dx * c - dy * s + sourceWidth / 2f) / sourceWidth, (dx * s + dy * c + sourceHeight / 2f) / sourceHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        layoutZoom = fitZoom()
    }

    override fun onDraw(canvas: Canvas) {
        maxBitmapSize = minOf(canvas.maximumBitmapWidth, canvas.maximumBitmapHeight)
        val picture = bitmap ?: return
        val z = zoom()
        canvas.save()
        canvas.translate(width / 2f, height / 2f)
        canvas.scale(z, z)
        canvas.rotate(animatedRotation)
        canvas.translate(-sourceWidth / 2f, -sourceHeight / 2f)
        canvas.drawBitmap(picture, null, RectF(0f, 0f, sourceWidth.toFloat(), sourceHeight.toFloat()), picturePaint)
        detail?.let { canvas.drawBitmap(it.bitmap, null, RectF(it.rect), picturePaint) }
        ImageAnnotations.draw(canvas, sourceWidth, sourceHeight, emptyList(), strokes)
        canvas.restore()

        canvas.save()
        canvas.rotate(pictureTurn, width / 2f, height / 2f)
        censors.forEachIndexed { index, box ->
            val rect = toView(box.rect)
            fillPaint.color = box.color
            canvas.drawRect(rect, fillPaint)
            if (index == selectedCensor) canvas.drawRect(rect, framePaint)
        }
        val frame = toView(crop)
        val shade = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(frame, Path.Direction.CW)
        }
        canvas.drawPath(shade, shadePaint)
        canvas.drawRect(frame, framePaint)
        canvas.restore()
        updateDetail(z)
    }

    /** Asks for a sharper part of the source when the preview is too coarse for the shown size. */
    private fun updateDetail(z: Float) {
        val picture = bitmap ?: return
        if (detailDecoder == null || z <= 0f) return
        var sample = 1
        while (sample * 2 <= 1f / z) sample *= 2
        // The preview is already as sharp as the screen shows it.
        if (sourceWidth.toFloat() / picture.width <= sample) {
            detail = null
            return
        }
        val corners = floatArrayOf(0f, 0f, width.toFloat(), 0f, 0f, height.toFloat(), width.toFloat(), height.toFloat())
        val points = (0 until 4).map { toPicture(corners[it * 2], corners[it * 2 + 1]) }
        visibleRegion.set(
                points.minOf { it.x } * sourceWidth, points.minOf { it.y } * sourceHeight,
                points.maxOf { it.x } * sourceWidth, points.maxOf { it.y } * sourceHeight,
        )
        if (!visibleRegion.intersect(0f, 0f, sourceWidth.toFloat(), sourceHeight.toFloat())) return
        val current = detail
        if (current != null && ImageEditorViewCoveredCheck(sample, this).invoke(RectF(current.rect), current.sample)) return
        val wanted = Rect()
        visibleRegion.roundOut(wanted)
        if (wanted == requestedDetailRect && sample == requestedDetailSample) return
        pendingDetailRect.set(wanted)
        pendingDetailSample = sample
        removeCallbacks(detailRunnable)
        postDelayed(detailRunnable, DETAIL_DELAY_MS)
    }

    // Touch: what the finger holds.
    private enum class Grip { NONE, MOVE, LEFT, TOP, RIGHT, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, NEW }

    private var grip = Grip.NONE
    private var target: RectF? = null
    private var targetRatio: Float? = null
    private var last = PointF()
    private var stroke: ArrayList<PointF>? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return false
        val point = toFraction(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                allowParentIntercept(true)
                last = point
                when (tool) {
                    Tool.CROP -> {
                        target = crop
                        targetRatio = cropAspectRatio
                        grip = gripAt(crop, event.x, event.y)
                    }
                    Tool.CENSOR -> {
                        val selected = censors.getOrNull(selectedCensor)
                        val onSelected = selected?.let { gripAt(it.rect, event.x, event.y) } ?: Grip.NONE
                        if (onSelected != Grip.NONE) {
                            target = selected!!.rect
                            targetRatio = flipIfSideways(selected.aspectRatio)
                            grip = onSelected
                        } else {
                            val hit = censors.indexOfLast { it.rect.contains(point.x, point.y) }
                            selectCensor(hit)
                            target = censors.getOrNull(hit)?.rect
                            targetRatio = flipIfSideways(censors.getOrNull(hit)?.aspectRatio)
                            grip = if (hit >= 0) Grip.MOVE else Grip.NEW
                        }
                    }
                    Tool.DRAW -> {
                        stroke = arrayListOf(toPicture(event.x, event.y)).also { strokes.add(BrushStroke(it, brushColor, brushWidth)) }
                    }
                    Tool.ROTATE -> return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (tool == Tool.DRAW) {
                    stroke?.add(toPicture(event.x, event.y))
                } else {
                    if (grip == Grip.NEW && (abs(point.x - last.x) > MIN_SIZE || abs(point.y - last.y) > MIN_SIZE)) {
                        val box = CensorBox(RectF(last.x, last.y, last.x, last.y), null, censorColor)
                        censors.add(box)
                        selectCensor(censors.lastIndex)
                        target = box.rect
                        targetRatio = null
                        grip = Grip.BOTTOM_RIGHT
                    }
                    target?.let { drag(it, grip, point) }
                    if (grip != Grip.NEW) last = point
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                allowParentIntercept(false)
                val changed = stroke != null || (grip != Grip.NONE && grip != Grip.NEW)
                censors.removeAll { it.rect.width() < MIN_SIZE || it.rect.height() < MIN_SIZE }
                if (selectedCensor >= censors.size) selectCensor(-1)
                stroke = null
                grip = Grip.NONE
                target = null
                if (changed) onEditFinished?.invoke()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    private fun gripAt(rect: RectF, x: Float, y: Float): Grip {
        val frame = toView(rect)
        val left = abs(x - frame.left) <= handleSlop
        val right = abs(x - frame.right) <= handleSlop
        val top = abs(y - frame.top) <= handleSlop
        val bottom = abs(y - frame.bottom) <= handleSlop
        val insideX = x in frame.left - handleSlop..frame.right + handleSlop
        val insideY = y in frame.top - handleSlop..frame.bottom + handleSlop
        return when {
            top && left -> Grip.TOP_LEFT
            top && right -> Grip.TOP_RIGHT
            bottom && left -> Grip.BOTTOM_LEFT
            bottom && right -> Grip.BOTTOM_RIGHT
            left && insideY -> Grip.LEFT
            right && insideY -> Grip.RIGHT
            top && insideX -> Grip.TOP
            bottom && insideX -> Grip.BOTTOM
            frame.contains(x, y) -> Grip.MOVE
            else -> Grip.NONE
        }
    }

    /** Moves [rect] or one of its edges with the finger, within the picture and at least [MIN_SIZE]. */
    private fun drag(rect: RectF, grip: Grip, point: PointF) {
        if (grip == Grip.MOVE) {
            val dx = (point.x - last.x).coerceIn(-rect.left, 1f - rect.right)
            val dy = (point.y - last.y).coerceIn(-rect.top, 1f - rect.bottom)
            rect.offset(dx, dy)
            if (snapToCenter) {
                val snap = SNAP_DP * density / zoom()
                val (turnedWidth, turnedHeight) = turnedSize()
                if (abs(rect.centerX() - 0.5f) * turnedWidth < snap) rect.offset(0.5f - rect.centerX(), 0f)
                if (abs(rect.centerY() - 0.5f) * turnedHeight < snap) rect.offset(0f, 0.5f - rect.centerY())
            }
            return
        }
        val x = point.x.coerceIn(0f, 1f)
        val y = point.y.coerceIn(0f, 1f)
        when (grip) {
            Grip.LEFT, Grip.TOP_LEFT, Grip.BOTTOM_LEFT -> rect.left = minOf(x, rect.right - MIN_SIZE)
            Grip.RIGHT, Grip.TOP_RIGHT, Grip.BOTTOM_RIGHT -> rect.right = maxOf(x, rect.left + MIN_SIZE)
            else -> Unit
        }
        when (grip) {
            Grip.TOP, Grip.TOP_LEFT, Grip.TOP_RIGHT -> rect.top = minOf(y, rect.bottom - MIN_SIZE)
            Grip.BOTTOM, Grip.BOTTOM_LEFT, Grip.BOTTOM_RIGHT -> rect.bottom = maxOf(y, rect.top + MIN_SIZE)
            else -> Unit
        }
        targetRatio?.let {
            // An edge alone first sizes the other axis about its centre, so the ratio can grow too.
            val (turnedWidth, turnedHeight) = turnedSize()
            when (grip) {
                Grip.LEFT, Grip.RIGHT -> rect.inset(0f, (rect.height() - minOf(1f, rect.width() * turnedWidth / it / turnedHeight)) / 2)
                Grip.TOP, Grip.BOTTOM -> rect.inset((rect.width() - minOf(1f, rect.height() * turnedHeight * it / turnedWidth)) / 2, 0f)
                else -> Unit
            }
            fitRatio(rect, it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        turnAnimator?.cancel()
        removeCallbacks(detailRunnable)
        detailDecoder = null
    }

    private companion object {
        const val MIN_SIZE = 0.02f
        const val SNAP_DP = 12
        const val DETAIL_DELAY_MS = 150L
    }
}
