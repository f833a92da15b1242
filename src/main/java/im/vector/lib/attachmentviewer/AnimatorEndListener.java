package im.vector.lib.attachmentviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int $r8$classId;
    public final Function0 $onAnimationEnd;
    private boolean cancelled;

    public AnimatorEndListener(Function0 onAnimationEnd, int classId) {
        this.$r8$classId = classId;
        this.$onAnimationEnd = onAnimationEnd;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (this.$r8$classId) {
            // With id 1, cancel also invokes the callback. Android calls onAnimationEnd after a
            // cancel, so that following end call is skipped.
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                this.cancelled = true;
                this.$onAnimationEnd.invoke();
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.$r8$classId) {
            // Every id runs the callback on end, unless a cancel already ran it.
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                this.$onAnimationEnd.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "animation");
                if (this.cancelled) {
                    this.cancelled = false;
                    return;
                }
                this.$onAnimationEnd.invoke();
                return;
        }
    }
}
