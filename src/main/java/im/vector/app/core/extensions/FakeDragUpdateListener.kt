/*
 * Turns each animated integer value from a ValueAnimator into an incremental fake drag on a
 * ViewPager2. A shared IntRef holds the last value already applied, so each frame drags only by
 * the difference since the previous frame.
 */
package im.vector.app.core.extensions

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class FakeDragUpdateListener(
        private val ref: Ref.IntRef,
        private val forward: Boolean,
        private val pager: ViewPager2,
        private val animator: ValueAnimator,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val currentValue = valueAnimator.animatedValue as Int
        // Example: if ref holds 100 and the animator now reports 140, the pager is dragged by 40,
        // or by -40 when forward is false.
        val delta = (currentValue - ref.element).toFloat()
        runCatching {
            if (forward) {
                pager.fakeDragBy(delta)
            } else {
                pager.fakeDragBy(-delta)
            }
            // ref advances only after the drag succeeds. If the drag throws, the animator is
            // cancelled and ref keeps its old value.
            ref.element = currentValue
        }
                .onFailure {
                    animator.cancel()
                }
    }
}
