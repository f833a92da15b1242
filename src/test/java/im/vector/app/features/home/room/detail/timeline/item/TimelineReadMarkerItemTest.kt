/*
 * Binds the Epoxy-generated TimelineReadMarkerItem_ to a holder with an inflated read-marker
 * layout and checks the fade driven by its ReadMarkerFadeTracker. A tracker whose end time has
 * already passed binds collapsed at once. A fresh tracker keeps full alpha until the item is
 * reported visible. It then fades and collapses once the main looper has run past the fade.
 */
package im.vector.app.features.home.room.detail.timeline.item

import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import im.vector.app.features.home.room.detail.timeline.helper.ReadMarkerFadeTracker
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The read marker fades for 5.2 s once seen, and a marker whose fade is over stays collapsed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimelineReadMarkerItemTest {

    /**
     * The holder is made by hand, and its view is set to the inflated layout. The FrameLayout
     * parent only supplies layout params; the view is not attached to it.
     */
    private fun holder(): `TimelineReadMarkerItem$Holder` {
        val context = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(context).inflate(R.layout.item_timeline_read_marker, FrameLayout(context), false)
        return `TimelineReadMarkerItem$Holder`().apply { this.view = view }
    }

    @Test
    fun aSeenMarkerFadesOutAndStaysFaded() {
        // Seen long ago: it shows collapsed at once.
        val old = TimelineReadMarkerItem_().apply { fadeTracker = ReadMarkerFadeTracker().apply { endElapsedMs = SystemClock.elapsedRealtime() - 1 } }
        val oldHolder = holder()
        old.bind(oldHolder)
        assertTrue(old.fadeTracker.isFadedOut)
        // Collapsed means a layout height of 0.
        assertEquals(0, oldHolder.view.layoutParams.height)

        // Not seen yet: it waits, then fades once it becomes visible.
        val tracker = ReadMarkerFadeTracker()
        val fresh = TimelineReadMarkerItem_().apply { fadeTracker = tracker }
        val holder = holder()
        fresh.bind(holder)
        assertFalse(tracker.isFadedOut)
        assertEquals(1f, holder.view.alpha)
        @Suppress("UNCHECKED_CAST")
        (fresh as EpoxyModel<Any>).onVisibilityStateChanged(VisibilityState.VISIBLE, holder)
        // Becoming visible sets the fade's end time and starts an animator.
        assertNotNull(tracker.endElapsedMs)
        assertNotNull(holder.animator)

        // Idles the main looper for 5300 ms, just past the 5.2 s fade, so the animator runs to its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5300))
        assertTrue(tracker.isFadedOut)
        assertEquals(0, holder.view.layoutParams.height)
    }
}
