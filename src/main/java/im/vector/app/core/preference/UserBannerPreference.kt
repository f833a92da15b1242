package im.vector.app.core.preference

import android.content.Context
import android.util.AttributeSet

/**
 * The profile banner row; [mxcUrl] is the banner shown, null when the profile has none.
 */
class UserBannerPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : VectorPreference(context, attrs, defStyleAttr) {

    var mxcUrl: String? = null

    /** Shows the current [mxcUrl]. */
    fun refreshUi() {
        summary = mxcUrl
        notifyChanged()
    }
}
