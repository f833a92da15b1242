/*
 * Tests trimming on a VideoTimelineStripView laid out 1000 px wide over a 10-second clip, so each
 * pixel stands for 10 000 µs. drag sends a DOWN, MOVE, UP sequence at mid-height. The tests then
 * check startUs and endUs: handles are clamped to the clip, and they never come closer than
 * MIN_RANGE_US to each other. Every onTrimChanged call is recorded in reported, which JUnit
 * creates fresh for each test.
 */
package im.vector.app.features.attachments.editor.video

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The editors' timeline: dragging a handle trims, never closer than the shortest range to the other. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoTimelineStripViewTest {

    /**
     * Each entry is (startUs, endUs, scrubbing), in the order the listener received them.
     */
    private val reported = mutableListOf<Triple<Long, Long, Boolean>>()

    private fun strip() = VideoTimelineStripView(RuntimeEnvironment.getApplication()).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 100)
        // The duration is set before the trim, so the full-length trim 0..10 000 000 fits within
        // it.
        setDurationUs(10_000_000)
        setTrim(0, 10_000_000)
        listener = object : VideoTimelineStripView.Listener {
            override fun onTrimChanged(startUs: Long, endUs: Long, scrubbing: Boolean) {
                reported += Triple(startUs, endUs, scrubbing)
            }
        }
    }

    /**
     * All three events share one timestamp. Each event is recycled once the strip has handled it.
     */
    private fun VideoTimelineStripView.drag(fromX: Float, toX: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to toX, MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            val event = MotionEvent.obtain(time, time, action, x, 50f, 0)
            onTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun theStartHandleTrimsAndStopsShortOfTheEnd() {
        val strip = strip()
        // 1000 px for 10 s: dragging the start handle to 250 px keeps 2.5 s to the end.
        strip.drag(0f, 250f)
        // 250 px × 10 000 µs per px = 2 500 000 µs.
        assertEquals(2_500_000L, strip.startUs)
        assertEquals(Triple(2_500_000L, 10_000_000L, false), reported.last())

        // Dragged past the end, it stops the shortest range before it.
        strip.setTrim(2_500_000, 3_000_000)
        // 900 px would be 9 000 000 µs, past the 3 000 000 µs end, so the start stops MIN_RANGE_US
        // before the end.
        strip.drag(250f, 900f)
        assertEquals(3_000_000L - VideoTimelineStripView.MIN_RANGE_US, strip.startUs)
        assertEquals(3_000_000L, strip.endUs)
    }

    @Test
    fun theEndHandleStaysWithinTheClip() {
        val strip = strip()
        // 1200 px lies beyond the 1000 px width, so the end stays at the clip's 10 000 000 µs.
        strip.drag(1000f, 1200f)
        assertEquals(10_000_000L, strip.endUs)
        // 400 px × 10 000 µs per px = 4 000 000 µs.
        strip.drag(1000f, 400f)
        assertEquals(4_000_000L, strip.endUs)
        // The first report is flagged as scrubbing; the first test's last report shows that a
        // release reports false.
        assertEquals(true, reported.first().third)
    }
}
