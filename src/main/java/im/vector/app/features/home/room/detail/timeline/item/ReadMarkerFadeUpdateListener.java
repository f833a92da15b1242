package im.vector.app.features.home.room.detail.timeline.item;

import android.animation.ValueAnimator;

/**
 * One step of the read marker's fade: the value runs from 0 to 5200; the lines close in and the
 * row fades as it goes.
 */
public final class ReadMarkerFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TimelineReadMarkerItem_ item;
    public final TimelineReadMarkerItem$Holder holder;

    public ReadMarkerFadeUpdateListener(TimelineReadMarkerItem_ item, TimelineReadMarkerItem$Holder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float left = 1f - (Float) animation.getAnimatedValue() / 5200f;
        TimelineReadMarkerItem_.applyBurn(holder, left);
        holder.getView().setAlpha(left);
    }
}
