package im.vector.app.features.location.live

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Banner of the live location map once the sharing has ended. */
class LiveLocationEndedBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
