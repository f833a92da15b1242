/*
 * Rounds the image pack avatar once its view has been laid out. The corner radius is 20% of the
 * laid-out width and is applied to the avatar image and to a solid-colored background on its
 * container.
 */
package im.vector.app.features.imagepack.edit

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat

class AvatarLayoutListener(private val fragment: ImagePackEditFragment, @ColorInt private val bgColor: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
    ) {
        // Removed first, so the styling runs on the first layout pass only.
        v.removeOnLayoutChangeListener(this)
        // For example, a view 100 px wide gets a 20 px radius.
        val rad = 0.2f * v.width
        with(fragment) {
            views.imagePackAvatarImage.setCornerRadii(rad, rad, rad, rad)
            views.imagePackAvatarContainer.let {
                val backgroundDrawable = GradientDrawable()
                backgroundDrawable.cornerRadius = rad
                backgroundDrawable.setColor(bgColor)
                ViewCompat.setBackground(it, backgroundDrawable)
                // On API 21 and above, the outline takes the rounded shape of the background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) it.outlineProvider = ViewOutlineProvider.BACKGROUND
            }
        }
    }
}
