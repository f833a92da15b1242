/*
 * FrameActivity gives VectorBaseActivity a bare FrameLayout as its binding, so the base activity
 * runs without a layout file. The test registers a touch observer and ties its removal to the
 * activity's lifecycle with TouchObserverRemover. A dispatched ACTION_DOWN must reach the observer
 * before destroy, and the observer list must be empty afterwards.
 */
package im.vector.app.core.platform

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Left open so other tests, such as ExemptFrameActivity, can subclass it.
 */
open class FrameActivity : VectorBaseActivity<ViewBinding>() {
    override fun getBinding(): ViewBinding {
        setTheme(R.style.Theme_Vector)
        val root = FrameLayout(this)
        return ViewBinding { root }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TouchObserverTest {

    @Test
    fun observersSeeEachTouchUntilTheirLifecycleIsDestroyed() {
        val controller = Robolectric.buildActivity(FrameActivity::class.java).setup()
        val activity = controller.get()
        val seen = mutableListOf<Int>()
        val observer: (MotionEvent) -> Unit = { seen += it.action }
        activity.touchObservers += observer
        activity.lifecycle.addObserver(TouchObserverRemover(activity, observer))

        // Both the down time and the event time use uptime, which makes this a fresh
        // single-pointer down at (1, 1).
        val now = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(listOf(MotionEvent.ACTION_DOWN), seen)

        // Destroying through the controller drives the lifecycle to DESTROYED, and that is what
        // lets TouchObserverRemover take the observer out.
        controller.destroy()
        assertTrue(activity.touchObservers.isEmpty())
    }
}
