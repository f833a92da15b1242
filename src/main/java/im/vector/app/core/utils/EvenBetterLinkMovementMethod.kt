package im.vector.app.core.utils

import android.text.method.LinkMovementMethod

/** Moves through and follows the links of a message's text. */
class EvenBetterLinkMovementMethod : LinkMovementMethod()
