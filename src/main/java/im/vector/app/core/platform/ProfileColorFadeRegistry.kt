/*
 * Fades a user's name color from an old color to a new one, sharing one running animation per user
 * id across every view that shows that user. Both public methods pass into joinShared, which does
 * one of three things: it attaches the view to a fade already heading to the same target, or
 * replaces a fade heading elsewhere and continues from its reached color, or starts a new 220 ms
 * fade. On each frame, every attached view is repainted. Per-user maps remember the last target
 * and the last finished target, so a color already reached is shown at once.
 */
package im.vector.app.core.platform

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.widget.TextView
import java.util.WeakHashMap

internal object ProfileColorFadeRegistry {
    private val colorAnimators = WeakHashMap<TextView, ColorAnimation>()
    /**
     * Holds one live fade per user id; an entry leaves when its fade ends, is cancelled or is
     * replaced.
     */
    private val sharedAnimations = LinkedHashMap<String, SharedAnimation>()
    /**
     * Records which user each plain text view last showed, held weakly so released views drop out,
     * and is used to detach the view from that user's fade.
     */
    private val sharedTextOwners = WeakHashMap<TextView, String>()
    private val lastTimelineColors = LinkedHashMap<String, Int>()
    /**
     * Holds the target of each user's last finished or cancelled fade; asking for that same target
     * again shows it without fading.
     */
    private val completedTimelineColors = LinkedHashMap<String, Int>()

    /**
     * With no initial color there is nothing to fade from, so the view joins at the target without
     * animating. The returned color is ignored here; only a redraw is requested.
     */
    fun bindTimelineSpan(textView: TextView, userId: String, targetColor: Int, initialColor: Int?, animate: Boolean) {
        val startColor = initialColor ?: targetColor
        joinShared(userId, targetColor, startColor, animate && initialColor != null, textView, isSpanTarget = true)
        textView.invalidate()
    }

    fun setTimelineColor(textView: TextView, userId: String, targetColor: Int, animate: Boolean) {
        val previousUserId = sharedTextOwners.put(textView, userId)
        if (previousUserId != null && previousUserId != userId) {
            sharedAnimations[previousUserId]?.textViews?.remove(textView)
        }
        // This is also true when the view had no owner before (previousUserId null).
        val firstDisplay = previousUserId != userId
        val initialColor = if (firstDisplay) {
            // The view showed another user before; start from this user's last known color.
            lastTimelineColors[userId] ?: targetColor
        } else {
            textView.currentTextColor
        }
        // The target is stored before joining, so a view that later switches to this user starts
        // from this color.
        lastTimelineColors[userId] = targetColor
        val displayColor = joinShared(userId, targetColor, initialColor, animate, textView, isSpanTarget = false)
        textView.setTextColor(displayColor)
    }

    private fun joinShared(
        userId: String,
        targetColor: Int,
        initialColor: Int,
        animate: Boolean,
        textView: TextView,
        isSpanTarget: Boolean,
    ): Int {
        var startColor = initialColor
        val current = sharedAnimations[userId]
        if (current != null) {
            // For the same target, the view is attached and given the color already reached, so it
            // matches the other views mid-fade.
            if (current.target == targetColor) {
                val targets = if (isSpanTarget) current.spanViews else current.textViews
                targets[textView] = Unit
                return current.current
            }
            // Continue from the color the superseded animation had reached.
            startColor = current.current
            // The entry is removed before cancel(), so the cancel listener's removal finds
            // nothing, and the replacement, stored only later, is kept.
            sharedAnimations.remove(userId)
            current.animator.cancel()
        }

        // The cancel above has just recorded the old target, and it is cleared here. For example,
        // after a finished fade to red, asking for red returns red at once, while asking for blue
        // clears the entry and fades.
        if (completedTimelineColors[userId] != targetColor) {
            completedTimelineColors.remove(userId)
        }
        if (!animate || startColor == targetColor || completedTimelineColors[userId] == targetColor) return targetColor

        // The listeners are built before the SharedAnimation exists; the holder is filled before
        // start(), and the null checks cover any earlier callback.
        val holder = arrayOfNulls<SharedAnimation>(1)
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, targetColor).apply {
            duration = 220L
            addUpdateListener { anim ->
                val value = anim.animatedValue as Int
                // The reached color is recorded here and every view is repainted with it.
                val latest = holder[0] ?: return@addUpdateListener
                latest.current = value
                latest.textViews.forEach { (view, _) ->
                    view.setTextColor(value)
                }
                latest.spanViews.forEach { (view, _) ->
                    view.setTextColor(value)
                    view.invalidate()
                }
            }
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        completedTimelineColors[userId] = targetColor
                        val latest = holder[0] ?: return
                        sharedAnimations.remove(userId)
                        latest.textViews.forEach { (view, _) ->
                            view.setTextColor(targetColor)
                        }
                        latest.spanViews.forEach { (view, _) ->
                            view.setTextColor(targetColor)
                            view.invalidate()
                        }
                    }

                    // A cancel snaps the views still attached to this fade to its own target;
                    // views of the replacement are attached afterwards.
                    override fun onAnimationCancel(animation: Animator) {
                        completedTimelineColors[userId] = targetColor
                        val latest = holder[0] ?: return
                        sharedAnimations.remove(userId)
                        latest.textViews.forEach { (view, _) ->
                            view.setTextColor(targetColor)
                        }
                        latest.spanViews.forEach { (view, _) ->
                            view.setTextColor(targetColor)
                            view.invalidate()
                        }
                    }
                }
            )
        }
        val newAnimation = SharedAnimation(animator, targetColor, startColor)
        holder[0] = newAnimation
        val targets = if (isSpanTarget) newAnimation.spanViews else newAnimation.textViews
        targets[textView] = Unit
        sharedAnimations[userId] = newAnimation
        animator.start()
        // Returns the reached color, which starts at startColor, so the caller shows the first
        // frame of the fade.
        return newAnimation.current
    }

    private data class ColorAnimation(
        val animator: ValueAnimator,
        val target: Int,
        var current: Int,
    )

    private data class SharedAnimation(
        val animator: ValueAnimator,
        val target: Int,
        var current: Int,
        val textViews: WeakHashMap<TextView, Unit> = WeakHashMap(),
        val spanViews: WeakHashMap<TextView, Unit> = WeakHashMap(),
    )
}
