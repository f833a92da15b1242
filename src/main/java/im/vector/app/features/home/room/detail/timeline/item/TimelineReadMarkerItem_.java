/*
 * A timeline row that shows the read marker and fades it away over a 5200 ms window that starts
 * when the row first becomes visible. Fade progress lives in a shared ReadMarkerFadeTracker, so a
 * rebound or recycled row resumes the fade instead of restarting it. bind clears the holder's
 * animator and pre-draw watcher, then either applies the faded state, resumes the remaining fade,
 * or attaches a ReadMarkerVisibilityWatcher while the tracker has no end time yet.
 * onVisibilityStateChanged sets that end time on first visibility and schedules the animation.
 * unbind tears everything down and leaves the view in the tracker's state.
 */
package im.vector.app.features.home.room.detail.timeline.item;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import im.vector.app.core.epoxy.VectorEpoxyHolder;
import im.vector.app.core.epoxy.VectorEpoxyModel;
import im.vector.app.features.home.room.detail.timeline.helper.ReadMarkerFadeTracker;
import im.voyage.app.R;

import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

/**
 * Read marker view.
 */
public final class TimelineReadMarkerItem_ extends VectorEpoxyModel implements GeneratedModel {

    /**
     * The fade key.
     */
    public String fadeKey;

    /**
     * The fade tracker.
     */
    public ReadMarkerFadeTracker fadeTracker;

    public TimelineReadMarkerItem_() {
        super(R.layout.item_timeline_read_marker);
    }

    /**
     * Add this model to an {@link EpoxyController} immediately.
     * <p>
     *
     * @param controller The EpoxyController to add this model to.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time so that handlePreBind and handlePostBind can
        // detect later changes to it.
        addWithDebugValidation(controller);
    }

    public final void bind(TimelineReadMarkerItem$Holder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Rebinding with the same key and the same tracker instance while a fade is running
        // returns early, so the fade is not restarted. The key is compared null-safely and the
        // tracker by identity.
        if (holder.animator != null && java.util.Objects.equals(holder.boundFadeKey, fadeKey) && holder.boundTracker == fadeTracker) {
            return;
        }
        // Listeners are removed before cancel because Animator.cancel also notifies end listeners,
        // and the old fade's end callback must not run.
        Animator animator = holder.animator;
        if (animator != null) {
            animator.removeAllListeners();
        }
        Animator animator1 = holder.animator;
        if (animator1 != null) {
            animator1.cancel();
        }
        holder.animator = null;
        // Drops any watcher from an earlier bind, so a holder never has more than one pre-draw
        // listener attached.
        stopWatchingVisibility(holder);

        // Remembers what this holder is bound to, for the early-return check above.
        holder.boundFadeKey = fadeKey;
        holder.boundTracker = fadeTracker;
        // A null tracker counts as not faded, so the marker shows fully and scheduleAnimation does
        // nothing for it.
        boolean faded = fadeTracker != null && fadeTracker.isFadedOut;
        applyFaded(holder, faded);

        if (faded) {
            return;
        }

        // When the tracker already has an end time, this resumes the fade. For example, with 3000
        // ms left the remaining fade runs for 3000 ms.
        scheduleAnimation(holder);

        // The fade has not started yet: watch the pre-draw passes of the view.
        ReadMarkerFadeTracker tracker = fadeTracker;
        // Once scheduleAnimation has run, the animator is still null with an unfaded tracker only
        // when the tracker has no end time yet. The row therefore waits for a pre-draw pass to see
        // it on screen.
        if (tracker != null && !tracker.isFadedOut && holder.animator == null) {
            ViewTreeObserver vto = holder.getView().getViewTreeObserver();
            Rect bounds = new Rect();
            ReadMarkerVisibilityWatcher listener =
                    new ReadMarkerVisibilityWatcher(holder, bounds, this, tracker);
            // The observer is stored so the same instance can be used for removal later.
            holder.visibilityObserver = vto;
            holder.visibilityListener = listener;
            vto.addOnPreDrawListener(listener);
        }
    }

    /**
     * Does nothing without a listener. It falls back to the view's current observer when the
     * stored one is missing or no longer alive, because ViewTreeObserver methods throw
     * IllegalStateException on a dead observer.
     */
    public static void stopWatchingVisibility(TimelineReadMarkerItem$Holder holder) {
        ReadMarkerVisibilityWatcher listener = holder.visibilityListener;
        if (listener == null) return;
        ViewTreeObserver vto = holder.visibilityObserver;
        if (vto == null || !vto.isAlive()) {
            vto = holder.getView().getViewTreeObserver();
        }
        vto.removeOnPreDrawListener(listener);
        holder.visibilityObserver = null;
        holder.visibilityListener = null;
    }

    /**
     * Starts the fade for the time that is left, or shows the faded state when no time is left.
     */
    public final void scheduleAnimation(TimelineReadMarkerItem$Holder holder) {
        // Guards against double scheduling, since both bind and onVisibilityStateChanged call this
        // method.
        if (holder.animator != null) return;
        ReadMarkerFadeTracker tracker = fadeTracker;
        if (tracker == null) return;

        long nowMs = SystemClock.elapsedRealtime();
        Long endMs = tracker.endElapsedMs;
        // The remaining time is clamped to 0..5200. For example, with the end at 10000 and now at
        // 7000, rem is 3000. With now at 12000, the raw -2000 becomes 0.
        Long remainingMs = endMs != null ? RangesKt.coerceIn(endMs - nowMs, 0L, 5200L) : null;

        // No end time means the row has not been seen yet, so there is nothing to animate.
        if (remainingMs == null) return;
        long rem = remainingMs;
        if (rem <= 0) {
            // The faded state is stored in the tracker, so later binds take the early faded path
            // in bind.
            tracker.isFadedOut = true;
            applyFaded(holder, true);
            return;
        }

        // The animated value covers the part of the window not yet elapsed. With rem 3000 it runs
        // from 2200 to 5200 linearly over 3000 ms, matching wall-clock time as if the fade had
        // never been interrupted.
        ValueAnimator anim = ValueAnimator.ofFloat(5200L - rem, 5200F);
        anim.setDuration(rem);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ReadMarkerFadeUpdateListener(this, holder));
        anim.addListener(new ReadMarkerFadeEndListener(holder, tracker, this));
        anim.start();
        // The animator is kept on the holder so that bind and unbind can cancel it, and so the
        // guards at the top of bind and here can see it.
        holder.animator = anim;
    }

    /**
     * Faded means alpha 0, both lines scaled to 0 and height 0. Not faded means opaque, full scale
     * and wrap_content. setLayoutParams is only called when the height actually changes, which
     * avoids needless layout requests.
     */
    public static void applyFaded(TimelineReadMarkerItem$Holder holder, boolean faded) {
        float alpha = faded ? 0f : 1f;
        holder.getView().setAlpha(alpha);
        float scale = faded ? 0f : 1f;
        applyBurn(holder, scale);
        int targetHeight = faded ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams lp = holder.getView().getLayoutParams();
        if (lp != null && lp.height != targetHeight) {
            lp.height = targetHeight;
            holder.getView().setLayoutParams(lp);
        }
    }

    /**
     * lineStart pivots on its right edge and lineEnd on its left edge, so each shrinks toward that
     * side. Widths are read at call time and are 0 before layout.
     */
    public static void applyBurn(TimelineReadMarkerItem$Holder holder, float scale) {
        KProperty[] properties = TimelineReadMarkerItem$Holder.$$delegatedProperties;
        View lineStart = (View) holder.lineStart$delegate.getValue(holder, properties[0]);
        lineStart.setPivotX(((View) holder.lineStart$delegate.getValue(holder, properties[0])).getWidth());
        ((View) holder.lineStart$delegate.getValue(holder, properties[0])).setScaleX(scale);
        ((View) holder.lineEnd$delegate.getValue(holder, properties[1])).setPivotX(0f);
        ((View) holder.lineEnd$delegate.getValue(holder, properties[1])).setScaleX(scale);
    }

    @Override
    public final void bind(VectorEpoxyHolder holder) {
        // Bridges the base holder type to the typed bind.
        bind((TimelineReadMarkerItem$Holder) holder);
    }

    @Override
    public final void bind(Object object) {
        // Bridges Epoxy's untyped call to the typed bind.
        bind((TimelineReadMarkerItem$Holder) object);
    }

    @Override
    public final EpoxyHolder createNewHolder() {
        return new TimelineReadMarkerItem$Holder();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimelineReadMarkerItem_)) return false;
        // Equality uses fadeKey and whether a tracker is set, not which tracker instance is set.
        if (!super.equals(o)) return false;

        TimelineReadMarkerItem_ that = (TimelineReadMarkerItem_) o;

        if (fadeKey != null ? !fadeKey.equals(that.fadeKey) : that.fadeKey != null) return false;

        return (fadeTracker == null) == (that.fadeTracker == null);
    }

    @Override
    public final void handlePostBind(Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int hashCode() {
        // The hash mixes the same inputs as equals, with a tracker contributing only 1 or 0.
        int result = super.hashCode() * 28629151;
        result = 31 * (result + (fadeKey != null ? fadeKey.hashCode() : 0));
        result = result + (fadeTracker != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw null;
    }

    /**
     * A fixed id gives the marker the same identity across controller rebuilds.
     */
    public final void setReadMarkerId() {
        super.id("read_marker");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        TimelineReadMarkerItem$Holder holder = (TimelineReadMarkerItem$Holder) object;
        Intrinsics.checkNotNullParameter(holder, "view");
        onVisibilityStateChanged(visibilityState, holder);

        // 0 is VisibilityState.VISIBLE
        ReadMarkerFadeTracker tracker = fadeTracker;
        // This only acts while the tracker is unfaded. The pre-draw watcher is removed because
        // visibility has now been reported here.
        if (visibilityState == 0 && tracker != null && !tracker.isFadedOut) {
            stopWatchingVisibility(holder);
            // Record the visibility time on first confirmed visibility
            long elapsed = SystemClock.elapsedRealtime();
            // Only the first visible event sets the end, so later visible events do not extend the
            // fade. For example, visible at 1000 gives an end of 6200.
            if (tracker.endElapsedMs == null) {
                tracker.endElapsedMs = elapsed + 5200L;
            }
            // The view just became visible — re-try the animation
            scheduleAnimation(holder);
        }
    }

    @Override
    public final void unbind(Object object) {
        TimelineReadMarkerItem$Holder holder = (TimelineReadMarkerItem$Holder) object;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Listeners are detached before cancel so the end callback does not fire. Clearing the
        // bound fields makes the next bind skip the early return, and the recycled view is left
        // showing the tracker's current state.
        stopWatchingVisibility(holder);

        Animator animator1 = holder.animator;
        if (animator1 != null) {
            animator1.removeAllListeners();
        }
        Animator animator = holder.animator;
        if (animator != null) {
            animator.cancel();
        }
        holder.animator = null;
        holder.boundTracker = null;
        holder.boundFadeKey = null;
        ReadMarkerFadeTracker tracker = fadeTracker;
        applyFaded(holder, tracker != null && tracker.isFadedOut);
        // Passes the typed holder on to the base unbind.
        unbind(holder);
    }

    @Override
    public final String toString() {
        return "TimelineReadMarkerItem_{" +
                "fadeKey=" + fadeKey +
                ", fadeTracker=" + fadeTracker +
                "}" + super.toString();
    }
}
