/*
 * Routes Animator lifecycle callbacks to one of three behaviours chosen by an integer code, each
 * acting on an untyped target that is cast to the type that behaviour needs. Code 0 brackets a
 * ViewPager2 fake drag, blocking input from start to end. Code 1 clears a SpoilerBlockLayout cover
 * when its animation ends. Any other code drops a VideoViewHolder's spring-back animator reference
 * at the end.
 */
package im.vector.app.core.extensions

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import im.vector.app.features.home.room.detail.timeline.render.SpoilerBlockLayout
import im.vector.lib.attachmentviewer.VideoViewHolder

/**
 * target must match classId: a ViewPager2 for 0, a SpoilerBlockLayout for 1, and a VideoViewHolder
 * otherwise. A mismatch throws ClassCastException at the first callback that casts: the start for
 * 0, the end for the others.
 */
class SetCurrentItemAnimatorListener(
        private val target: Any,
        private val classId: Int,
) : Animator.AnimatorListener {

    /**
     * Each override is a when expression over classId, so every value other than 0 and 1 falls to
     * the video spring-back branch, including negative codes.
     */
    override fun onAnimationRepeat(animator: Animator) = when (classId) {
        0 -> Unit
        1 -> onAnimationRepeatSpoilerReveal(animator)
        else -> onAnimationRepeatVideoSpringBack(animator)
    }

    override fun onAnimationEnd(animator: Animator) = when (classId) {
        0 -> onAnimationEndSetCurrentItem(animator)
        1 -> onAnimationEndSpoilerReveal(animator)
        else -> onAnimationEndVideoSpringBack(animator)
    }

    override fun onAnimationCancel(animator: Animator) = when (classId) {
        // For code 0, cancelling needs no handling here: Animator.cancel also delivers
        // onAnimationEnd, which re-enables input and ends the fake drag.
        0 -> Unit
        1 -> onAnimationCancelSpoilerReveal(animator)
        else -> onAnimationCancelVideoSpringBack(animator)
    }

    override fun onAnimationStart(animator: Animator) = when (classId) {
        0 -> onAnimationStartSetCurrentItem(animator)
        1 -> onAnimationStartSpoilerReveal(animator)
        else -> onAnimationStartVideoSpringBack(animator)
    }

    // Block user input and drive the pager through a fake drag while the animation runs
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    private fun onAnimationStartSetCurrentItem(animation: Animator?) {
        val pager = target as ViewPager2
        pager.isUserInputEnabled = false
        // The fake drag must be begun before FakeDragUpdateListener starts calling fakeDragBy on
        // the same pager.
        pager.beginFakeDrag()
    }

    @Suppress("FunctionName", "UNUSED_PARAMETER")
    private fun onAnimationEndSetCurrentItem(animation: Animator?) {
        // Undoes both steps of the start handler, so the pager accepts touches again once the
        // animated drag finishes.
        val pager = target as ViewPager2
        pager.isUserInputEnabled = true
        pager.endFakeDrag()
    }

    /**
     * Forces the cover fully transparent at the end, so the final state does not depend on the
     * last animated frame.
     */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    private fun onAnimationEndSpoilerReveal(animation: Animator?) {
        (target as SpoilerBlockLayout).coverAlpha = 0f
    }

    @Suppress("FunctionName", "UNUSED_PARAMETER", "EmptyFunctionBlock")
    private fun onAnimationCancelSpoilerReveal(animation: Animator?) {
    }

    @Suppress("FunctionName", "UNUSED_PARAMETER", "EmptyFunctionBlock")
    private fun onAnimationRepeatSpoilerReveal(animation: Animator?) {
    }

    @Suppress("FunctionName", "UNUSED_PARAMETER", "EmptyFunctionBlock")
    private fun onAnimationStartSpoilerReveal(animation: Animator?) {
    }

    /**
     * Drops the holder's reference to the finished spring-back animator.
     */
    @Suppress("FunctionName", "UNUSED_PARAMETER")
    private fun onAnimationEndVideoSpringBack(animation: Animator?) {
        (target as VideoViewHolder).springBackAnimator = null
    }

    @Suppress("FunctionName", "UNUSED_PARAMETER", "EmptyFunctionBlock")
    private fun onAnimationCancelVideoSpringBack(animation: Animator?) {
    }

    @Suppress("FunctionName", "UNUSED_PARAMETER", "EmptyFunctionBlock")
    private fun onAnimationRepeatVideoSpringBack(animation: Animator?) {
    }

    @Suppress("FunctionName", "UNUSED_PARAMETER", "EmptyFunctionBlock")
    private fun onAnimationStartVideoSpringBack(animation: Animator?) {
    }
}
