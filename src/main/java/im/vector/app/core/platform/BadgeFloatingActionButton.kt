package im.vector.app.core.platform

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Floating button that can carry a count badge (the room screen's jump-to-bottom button). */
class BadgeFloatingActionButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FloatingActionButton(context, attrs)
