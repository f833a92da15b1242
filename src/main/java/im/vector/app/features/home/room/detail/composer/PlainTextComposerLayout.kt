package im.vector.app.features.home.room.detail.composer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The plain text composer. */
class PlainTextComposerLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
