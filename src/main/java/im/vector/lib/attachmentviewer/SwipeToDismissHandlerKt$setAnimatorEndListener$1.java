package im.vector.lib.attachmentviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.multidex.ZipUtil;

import kotlin.jvm.functions.Function0;

public final class SwipeToDismissHandlerKt$setAnimatorEndListener$1 extends AnimatorListenerAdapter {
    public final int $r8$classId;
    public final Function0 $onAnimationEnd;

    public SwipeToDismissHandlerKt$setAnimatorEndListener$1(Function0 onAnimationEnd, int classId) {
        this.$r8$classId = classId;
        this.$onAnimationEnd = onAnimationEnd;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (this.$r8$classId) {
            // With id 1, cancel also invokes the callback. Android calls onAnimationEnd after a
            // cancel, so a cancelled animation runs it twice.
            case 1:
                ZipUtil.checkNotNullParameter(animation, "animation");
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
            // Both branches are identical; every id runs the callback on end.
            case 0:
                ZipUtil.checkNotNullParameter(animation, "animation");
                this.$onAnimationEnd.invoke();
                return;
            default:
                ZipUtil.checkNotNullParameter(animation, "animation");
                this.$onAnimationEnd.invoke();
                return;
        }
    }
}
