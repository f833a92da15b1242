package im.vector.app.features.location.live

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import im.voyage.app.R

/** Banner of the room screen while the user shares their live location. */
class LiveLocationStatusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** What the stop button does; set by the room screen. */
    var onStopClicked: (() -> Unit)? = null

    init {
        addView(LinearLayout(context).apply {
            addView(TextView(context).apply { setText(R.string.location_live_sharing_status) }, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply {
                id = R.id.liveLocationStatusStop
                setText(R.string.location_live_sharing_stop)
                setOnClickListener { onStopClicked?.invoke() }
            })
        })
        isVisible = false
    }
}
