package im.vector.app.features.home.room.list

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Badge with the count of unread rooms. */
class UnreadCounterBadgeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs)
