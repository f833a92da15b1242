/*
 * Handles the OK button of the profile text dialogs, with classId choosing where the EditText's
 * text is saved. Branch 0 splits it into a leading emoji prefix and a status message, branch 1
 * saves a trimmed biography, and any other id parses a comma-separated pronoun list.
 */
package im.vector.app.features.settings

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import im.vector.app.core.profile.PronounHelper
import im.vector.app.core.utils.isEmojiRelatedCodePoint
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.profile.UserStatus

class VectorSettingsGeneralFragmentSaveClickListener(private val fragment: VectorSettingsGeneralFragment, private val text: EditText, private val classId: Int) : DialogInterface.OnClickListener {
    constructor(text: EditText, fragment: VectorSettingsGeneralFragment) : this(fragment, text, 2)

    override fun onClick(dialog: DialogInterface?, v: Int) {
        when (classId) {
            0 -> {
                val value = text.text?.toString().orEmpty().trim()
                var end = 0
                // Split off the leading emoji prefix; keycap sequences start with a digit, '#' or '*'.
                while (end < value.length) {
                    val cp = Character.codePointAt(value, end)
                    val len = Character.charCount(cp)
                    if ((cp in '0'.code..'9'.code || cp == '#'.code || cp == '*'.code) &&
                            end + len < value.length) {
                        val next = Character.codePointAt(value, end + len)
                        if (next == 0xFE0F || next == 0x20E3) { end += len; continue }
                    }
                    // The prefix ends at the first whitespace or the first code point that
                    // isEmojiRelatedCodePoint rejects.
                    if (Character.isWhitespace(cp) || !cp.isEmojiRelatedCodePoint()) break
                    end += len
                }
                val content = value.substring(end).trimStart()
                val emoji = value.substring(0, end)
                val status = UserStatus(content, emoji)
                // Limits are UTF-8 byte counts, 256 for the message and 32 for the emoji; over
                // either limit only a toast is shown and nothing is saved, and an empty status is
                // sent as null.
                if (content.toByteArray().size > 256 || emoji.toByteArray().size > 32) {
                    Toast.makeText(fragment.requireContext(), R.string.settings_status_too_long, Toast.LENGTH_SHORT).show()
                } else {
                    fragment.displayLoadingView()
                    fragment.lifecycleScope.launch { fragment.saveStatus(if (status.isEmpty()) null else status) }
                }
            }


            1 -> {
                // Unlike the other branches, this one does not show the loading view.
                fragment.lifecycleScope.launch { fragment.saveTypedBiography(text.text?.toString()?.trim().orEmpty()) }
            }
            else -> {
                val value = text.text?.toString().orEmpty()
                // Blank entries are dropped, e.g. "she, , her " gives ["she", "her"] before each
                // goes through PronounHelper.build.
                val list = value.split(',').map { it.trim() }.filter { it.isNotEmpty() }
                val pronouns = list.map { PronounHelper.build(it) }
                fragment.displayLoadingView()
                fragment.lifecycleScope.launch { fragment.savePronouns(pronouns) }
            }
        }
    }
}
