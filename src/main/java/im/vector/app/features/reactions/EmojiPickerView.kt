package im.vector.app.features.reactions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Root of the emoji chooser screen. */
class EmojiPickerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
