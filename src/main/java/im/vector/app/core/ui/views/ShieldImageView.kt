package im.vector.app.core.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.crypto.model.UserVerificationLevel

/**
 * Shows the trust shield of a room or a user; hidden until its owner gives it an image.
 */
class ShieldImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The shield of a user at [level]: trusted when they and all their devices are verified, a
     * warning when a device is not or they were verified before, plain when never; none for null.
     */
    fun renderUser(level: UserVerificationLevel?) {
        isVisible = level != null
        when (level) {
            UserVerificationLevel.VERIFIED_ALL_DEVICES_TRUSTED -> setImageResource(R.drawable.ic_shield_trusted)
            UserVerificationLevel.VERIFIED_WITH_DEVICES_UNTRUSTED,
            UserVerificationLevel.UNVERIFIED_BUT_WAS_PREVIOUSLY -> setImageResource(R.drawable.ic_shield_warning)
            UserVerificationLevel.WAS_NEVER_VERIFIED -> setImageResource(R.drawable.ic_shield_black)
            null -> setImageDrawable(null)
        }
    }
}
