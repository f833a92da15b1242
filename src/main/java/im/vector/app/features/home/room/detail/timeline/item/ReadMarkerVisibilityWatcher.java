/*
 * Sets the fade's deadline in a tracker kept across binds, then hands the holder to the item,
 * whose scheduleAnimation starts the fade.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import im.vector.app.features.home.room.detail.timeline.helper.ReadMarkerFadeTracker;

/**
 * Watches the read marker's draws until at least half of it shows on screen; from then on its
 * fade runs.
 */
public final class ReadMarkerVisibilityWatcher implements ViewTreeObserver.OnPreDrawListener {
    public final TimelineReadMarkerItem$Holder holder;
    public final Rect bounds;
    public final TimelineReadMarkerItem_ item;
    public final ReadMarkerFadeTracker tracker;

    public ReadMarkerVisibilityWatcher(TimelineReadMarkerItem$Holder holder, Rect bounds, TimelineReadMarkerItem_ item, ReadMarkerFadeTracker tracker) {
        this.holder = holder;
        this.bounds = bounds;
        this.item = item;
        this.tracker = tracker;
    }

    @Override
    public boolean onPreDraw() {
        View view = holder.getView();
        // Doubling the visible height avoids integer division: for a 40 px row, 20 px on screen
        // passes and 19 px does not.
        if (view.isShown() && view.getGlobalVisibleRect(bounds) && bounds.height() * 2 >= view.getHeight()) {
            // Only the first sighting sets the deadline, so a row that scrolls away and back keeps
            // fading toward the same end.
            if (tracker.endElapsedMs == null) {
                tracker.endElapsedMs = SystemClock.elapsedRealtime() + 5200L;
            }
            TimelineReadMarkerItem_.stopWatchingVisibility(holder);
            item.scheduleAnimation(holder);
        }
        // Returning true lets every draw go ahead.
        return true;
    }
}
