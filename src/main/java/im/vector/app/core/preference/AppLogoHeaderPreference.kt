/*
 * A settings header that cannot be selected or persisted; it shows the app logo tinted with the
 * stored icon color and a title in a bundled font. Binding wires a tap on the logo to spinLogo,
 * which runs a scale bounce and a full turn. The turn is timed by SpinInterpolator, and
 * spinAnimator keeps the running turn so a later tap can cancel it.
 */
package im.vector.app.core.preference

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceViewHolder
import im.vector.app.features.settings.AppIconColor
import im.vector.app.features.settings.AppLogo
import im.voyage.app.R

class AppLogoHeaderPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : Preference(context, attrs) {

    init {
        layoutResource = R.layout.vector_preference_app_logo_header
        isSelectable = false
        isPersistent = false
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val ctx = holder.itemView.context

        (holder.findViewById(R.id.appLogoHeaderImage) as? ImageView)?.apply {
            setImageResource(AppLogo.current(ctx).logoRes)
            val color = AppIconColor.fromStorageValue(
                    PreferenceManager.getDefaultSharedPreferences(ctx.applicationContext)
                            .getString("SETTINGS_APP_ICON_COLOR_KEY", AppIconColor.DEFAULT.storageValue)
            ).asMarkColor(ctx)
            // SRC_IN keeps the logo's alpha shape but fills it with the mark color. When no color
            // is stored, the DEFAULT storage value is used.
            setColorFilter(color, PorterDuff.Mode.SRC_IN)
            setOnClickListener { spinLogo(it) }
        }

        (holder.findViewById(R.id.appLogoHeaderText) as? TextView)?.apply {
            // If the font asset fails to load, the title keeps its default typeface.
            runCatching {
                Typeface.createFromAsset(ctx.assets, "fonts/linux_libertine.otf")
            }.getOrNull()?.let { typeface = it }
        }
    }

    private var spinAnimator: ObjectAnimator? = null

    private fun spinLogo(iv: View) {
        // Jump scale
        iv.animate().cancel()
        iv.animate()
                .scaleX(1.25f).scaleY(1.25f)
                .setDuration(600)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction {
                    iv.animate()
                            .scaleX(1f).scaleY(1f)
                            .setDuration(500)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .start()
                }
                .start()

        spinAnimator?.cancel()
        // The target is the current rotation plus 360, so a cancelled spin continues from where it
        // stopped. For example, a spin stopped at 200° goes on to 560°.
        spinAnimator = ObjectAnimator.ofFloat(iv, "rotation", 360f + iv.rotation).apply {
            duration = 1100
            interpolator = SpinInterpolator()
            start()
        }
    }

    class SpinInterpolator : Interpolator {
        // Areas under the speed curve of each phase
        val rampUpArea  = 0.13f * 0.25f   // ease-in cubic area
        val cruiseArea  = 0.62f            // linear constant-speed area
        val rampDownArea = 0.25f * 0.25f  // ease-out cubic area
        val totalArea   = rampUpArea + cruiseArea + rampDownArea

        /**
         * Progress is the area under a speed curve divided by totalArea (0.715). That area ends at
         * exactly 1, and the phases join without jumps. At t=0.13 the first branch gives 0.0325,
         * which equals rampUpArea. At t=0.5 the result is (0.0325+0.37)/0.715, about 0.563.
         */
        override fun getInterpolation(input: Float): Float {
            val t = input.coerceIn(0f, 1f)
            val progress = when {
                t < 0.13f -> { val n = t / 0.13f; 0.13f * n * n * n * n / 4f }
                t < 0.75f -> rampUpArea + (t - 0.13f)
                else       -> { val n = (1f - t) / 0.25f; rampDownArea - 0.25f * n * n * n * n / 4f + (rampUpArea + cruiseArea) }
            }
            return progress / totalArea
        }
    }
}
