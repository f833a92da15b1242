package im.vector.app.core.platform

import android.text.Editable
import android.text.TextWatcher

/**
 * A [TextWatcher] whose three callbacks do nothing; subclasses override the ones they need.
 */
open class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) = Unit
}
