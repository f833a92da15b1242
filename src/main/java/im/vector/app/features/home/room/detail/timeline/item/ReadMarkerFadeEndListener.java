package im.vector.app.features.home.room.detail.timeline.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import im.vector.app.features.home.room.detail.timeline.helper.ReadMarkerFadeTracker;

/**
 * The end of a read marker's fade: the marker stays faded from then on. A cancelled fade leaves
 * the tracker as it was, so the next bind picks the fade up again.
 */
public final class ReadMarkerFadeEndListener extends AnimatorListenerAdapter {
    public final TimelineReadMarkerItem$Holder holder;
    public final ReadMarkerFadeTracker tracker;
    public final TimelineReadMarkerItem_ item;
    private boolean cancelled;

    public ReadMarkerFadeEndListener(TimelineReadMarkerItem$Holder holder, ReadMarkerFadeTracker tracker, TimelineReadMarkerItem_ item) {
        this.holder = holder;
        this.tracker = tracker;
        this.item = item;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.animator = null;
        if (!cancelled) {
            tracker.isFadedOut = true;
            TimelineReadMarkerItem_.applyFaded(holder, true);
        }
    }
}
