package im.vector.app.features.sync.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Shows the state of the sync on the home screen. */
class SyncStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
