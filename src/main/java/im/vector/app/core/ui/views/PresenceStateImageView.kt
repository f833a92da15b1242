package im.vector.app.core.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence

/** Image of a user's presence in the room profile header. */
class PresenceStateImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** Shows the dot of [userPresence]'s state when [showPresence]; hidden without a presence. */
    fun render(showPresence: Boolean = true, userPresence: UserPresence?) {
        isVisible = showPresence && userPresence != null
        when (userPresence?.presence) {
            PresenceEnum.ONLINE -> setImageResource(R.drawable.ic_presence_online)
            PresenceEnum.BUSY -> setImageResource(R.drawable.ic_presence_busy)
            PresenceEnum.OFFLINE, PresenceEnum.UNAVAILABLE -> setImageResource(R.drawable.ic_presence_offline)
            null -> setImageDrawable(null)
        }
    }
}
