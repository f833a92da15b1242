/*
 * Uses each animation frame's value as the header name view's text color, so the animator must
 * produce Int colors.
 */
package im.vector.app.features.roommemberprofile

import android.animation.ValueAnimator

class HeaderAvatarAnimatorListener(
        private val fragment: RoomMemberProfileFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        fragment.headerViews.nameView.setTextColor(anim.animatedValue as Int)
    }
}
