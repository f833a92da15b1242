package im.vector.app.features.location

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Shown in place of a map that failed to load. */
class MapLoadingErrorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
