package im.vector.app.features.location.live

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Banner of the room screen while the user shares their live location. */
class LiveLocationStatusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
