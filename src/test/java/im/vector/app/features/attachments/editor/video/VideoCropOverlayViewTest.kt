package im.vector.app.features.attachments.editor.video

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The video crop frame: ratio lock in pixels, quarter turns carrying the frame, turn and tilt apart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoCropOverlayViewTest {

    private val transforms = mutableListOf<Matrix>()

    private fun overlay() = VideoCropOverlayView(RuntimeEnvironment.getApplication()).apply {
        onTransformChanged = { transforms += Matrix(it) }
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
        setVideoSize(1920, 1080)
    }

    @Test
    fun aSquareRatioKeepsTheMiddleOfAWideVideo() {
        val overlay = overlay()
        assertNull(overlay.currentCrop())
        overlay.setAspectRatio(1f)
        // 1080 of the 1920 pixels of width, centred.
        val crop = overlay.currentCrop()!!
        assertEquals(0.21875f, crop.left, 0.0001f)
        assertEquals(0.78125f, crop.right, 0.0001f)
        assertEquals(RectF(crop.left, 0f, crop.right, 1f), crop)
    }

    @Test
    fun aQuarterTurnCarriesTheFrameAndTheTiltStaysApart() {
        val overlay = overlay()
        overlay.restoreEdits(0f, 1f, 0, RectF(0f, 0f, 0.5f, 1f))
        overlay.setRotationAngle(93.5f)

        assertEquals(90, overlay.rotationDegrees)
        assertEquals(3.5f, overlay.tiltDegrees, 0.0001f)
        // The kept left half is the top half once turned clockwise.
        assertEquals(RectF(0f, 0f, 1f, 0.5f), overlay.currentCrop())
        overlay.setRotationAngle(-2f)
        assertEquals(0, overlay.rotationDegrees)
        assertEquals(-2f, overlay.tiltDegrees, 0.0001f)
        assertEquals(RectF(0f, 0f, 0.5f, 1f), overlay.currentCrop())

        // Upright, the 1920 x 1080 surface stretched over 1000 x 1000 is shown fitted: 1000 x 562.5.
        overlay.setRotationAngle(0f)
        val corners = floatArrayOf(0f, 0f, 1000f, 1000f)
        transforms.last().mapPoints(corners)
        assertEquals(0f, corners[0], 0.01f)
        assertEquals(218.75f, corners[1], 0.01f)
        assertEquals(1000f, corners[2], 0.01f)
        assertEquals(781.25f, corners[3], 0.01f)
    }

    @Test
    fun draggingAnEdgeOutGrowsARatioLockedFrame() {
        val overlay = overlay()
        overlay.restoreEdits(0f, 1f, 0, RectF(0.25f, 0.25f, 0.5f, 0.75f))
        overlay.setAspectRatio(1f)
        // The frame shows at 0..1000 x 218.75..781.25: the right edge is at x 500, dragged to 750.
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 500f, 0))
        overlay.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 750f, 500f, 0))

        val crop = overlay.currentCrop()!!
        assertEquals(0.25f, crop.left, 0.0001f)
        assertEquals(0.75f, crop.right, 0.0001f)
        // Square in pixels: 960 x 960.
        assertEquals(960f / 1080f, crop.height(), 0.0001f)
    }
}
