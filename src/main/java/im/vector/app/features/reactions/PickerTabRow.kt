package im.vector.app.features.reactions

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The row of pack tabs of the sticker picker. */
class PickerTabRow @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
