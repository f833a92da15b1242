package im.vector.app.features.html

import android.text.style.URLSpan

/** A link that the body's html gave itself (an anchor), as opposed to one found in plain text. */
class ExplicitLinkSpan(url: String) : URLSpan(url)
