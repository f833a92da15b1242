package im.vector.app.features.spaces.create

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A choice button of the space wizards. */
class WizardButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
