package im.vector.app.features.reactions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The root of the room screen: the timeline and composer fill it, and the emoji panel opens in it
 * below the composer.
 */
class EmojiPanelHostLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
