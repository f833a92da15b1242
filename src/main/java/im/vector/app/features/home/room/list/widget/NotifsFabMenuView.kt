package im.vector.app.features.home.room.list.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Menu of floating buttons of the room list. */
class NotifsFabMenuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
