package im.vector.app.features.login

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Holds the single sign-on buttons of the login screens. */
class SocialLoginButtonsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
