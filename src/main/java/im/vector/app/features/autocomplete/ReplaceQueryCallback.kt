package im.vector.app.features.autocomplete

import android.text.Editable
import android.text.Selection
import com.otaliastudios.autocomplete.AutocompleteCallback

/**
 * Puts a picked member or command into the composer: the word from [trigger] to the cursor becomes
 * [textOf] the item and a space (a completed mention then turns into a pill).
 */
class ReplaceQueryCallback<T>(private val trigger: Char, private val textOf: (T) -> String) : AutocompleteCallback<T> {

    override fun onPopupItemClicked(editable: Editable, item: T): Boolean {
        val cursor = Selection.getSelectionEnd(editable).takeIf { it >= 0 } ?: editable.length
        val start = editable.subSequence(0, cursor).lastIndexOf(trigger).takeIf { it >= 0 } ?: return false
        editable.replace(start, cursor, textOf(item) + " ")
        return true
    }
}
