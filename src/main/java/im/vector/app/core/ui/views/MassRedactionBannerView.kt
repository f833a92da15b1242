package im.vector.app.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Banner of the home and room screens about a mass redaction in progress. */
class MassRedactionBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
