package im.vector.app.core.platform

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Follows IME animations to move the rooms, or pad the root view, along with the keyboard.
 */
internal class RootInsetsListener(
        dispatchMode: Int,
        private val activity: VectorBaseActivity<*>,
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        val imeAnimations = activity.imeAnimations
        // Only IME animations are tracked here; other inset animations pass through untouched.
        if (animation.typeMask and WindowInsetsCompat.Type.ime() != 0) {
            if (imeAnimations.isEmpty()) {
                // A fresh IME animation: reset the animation state and manage the rooms that are currently shown.
                activity.lastAnimationInsets = null
                activity.imeAnimationLayoutPrepared = false
                // Start, base and target all begin at the current root padding, so rooms start
                // with no offset.
                val baseBottom = activity.rootView.paddingBottom
                activity.imeAnimationStartBottom = baseBottom
                activity.imeAnimationBaseBottom = baseBottom
                activity.imeAnimationTargetBottom = baseBottom
                activity.imeAnimationRooms = VectorBaseActivity.findImeRooms(activity.rootView)
                        .filterTo(ArrayList()) { it.isShown }
                // Release any settled height hold before the animation starts.
                activity.imeAnimationRooms.forEach { it.releaseSettledHeightHold() }
                // Rooms move only when every shown room can translate. Otherwise onProgress pads
                // the root view instead.
                activity.translateImeRooms = activity.hasWindowFocus() &&
                        !activity.isRestoringComposerKeyboard &&
                        activity.imeAnimationRooms.isNotEmpty() &&
                        activity.imeAnimationRooms.all { it.canTranslateKeyboard }
            }
            // Overlapping IME animations are all kept, and the state above resets only while none
            // are running.
            imeAnimations.add(animation)
            // Notify listeners that the IME is animating.
            for (listener in activity.imeStateListeners.toList()) listener(activity.lastImeBottom, true)
        }
    }

    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        if (activity.isImeAnimating()) {
            activity.lastAnimationInsets = insets
            val imeAnimations = activity.imeAnimations
            // A negative duration means the animation has no known length, so the raw insets are used as they come.
            val fixedDuration = imeAnimations.any { it.durationMillis < 0L }
            if (activity.translateImeRooms) {
                val rawImeBottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom
                val imeProgress = if (fixedDuration) {
                    rawImeBottom
                } else {
                    // Interpolate from the start bottom towards the settled target with the IME animation's fraction.
                    val settledImeTarget = if (activity.imeAnimationTargetBottom > activity.navigationBarBottomInset &&
                            activity.measuredComposerImeBottom > activity.navigationBarBottomInset) {
                        activity.measuredComposerImeBottom
                    } else {
                        activity.imeAnimationTargetBottom
                    }
                    // Uses the latest running IME animation, or 1f to jump to the target when none
                    // is found. For example, start 0, target 800 and fraction 0.25 give 200.
                    val progress = runningAnimations.lastOrNull { it.typeMask and WindowInsetsCompat.Type.ime() != 0 }
                            ?.interpolatedFraction ?: 1f
                    (activity.imeAnimationStartBottom + (settledImeTarget - activity.imeAnimationStartBottom) * progress).toInt()
                }
                val base = activity.imeAnimationBaseBottom
                // Each room shifts by base minus progress. For example, base 48 and progress 200
                // give -152.
                for (room in activity.imeAnimationRooms) room.setKeyboardTranslation(base - imeProgress)
            } else {
                // Without translated rooms, the root padding follows the insets instead.
                val wrapper = activity.rootView
                val hasFrozenRoom = activity.imeAnimationRooms.any { it.frozenHeight != 0 }
                activity.applyRootInsets(wrapper, insets, hasFrozenRoom)
            }
            activity.dispatchImeState(insets)
        }
        // Don't consume the insets.
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        val imeAnimations = activity.imeAnimations
        // Cleanup runs only when this animation was tracked and it was the last IME animation
        // running.
        if (imeAnimations.remove(animation) && !activity.isImeAnimating()) {
            activity.translateImeRooms = false
            // Let each room reset its keyboard translation on its next layout.
            for (room in activity.imeAnimationRooms) {
                room.keyboardTranslationResetPending = true
                room.requestLayout()
            }
            activity.imeAnimationRooms = emptyList()
            // Reset the root wrapper to the final insets.
            val finalInsets = activity.lastAnimationInsets
            if (finalInsets != null) {
                activity.applyRootInsets(activity.rootView, finalInsets, isAnimation = false)
                activity.dispatchImeState(finalInsets)
            }

            // Ask for a fresh insets dispatch
            ViewCompat.requestApplyInsets(activity.rootView)
        }
    }
}
