package im.vector.app.features.attachments.preview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** List of the big attachment previews. */
class PinchFriendlyRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : RecyclerView(context, attrs)
