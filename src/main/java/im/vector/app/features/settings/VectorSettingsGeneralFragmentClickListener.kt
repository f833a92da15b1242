/*
 * Handles a choice in a general-settings dialog, with the classId given at construction selecting
 * the action. Id 0 opens a second dialog holding a single-line, emoji-aware text field prefilled
 * with the user's cached pronouns, and its OK button hands that field to the save listener. Id 1
 * clears the status and any other id clears the biography; both show the loading view before the
 * coroutine starts.
 */
package im.vector.app.features.settings

import android.content.DialogInterface
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.features.home.room.detail.timeline.tools.messageEmojiSpanify
import im.vector.app.features.home.room.detail.timeline.tools.setupLiveEmojiInput
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

class VectorSettingsGeneralFragmentClickListener(private val fragment: VectorSettingsGeneralFragment, private val classId: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, index: Int) {
        when (classId) {
            0 -> {
                // The session's own user's cached pronouns are joined with ", " through
                // ShowCustomPronounsDialogExisting; with no cache the field starts empty.
                val current = ((fragment.session as DefaultSession).profileService() as DefaultProfileService).getCachedPronouns((fragment.session as DefaultSession).sessionParams.userId)?.joinToString(
                        separator = ", ", transform = ShowCustomPronounsDialogExisting()) ?: ""
                val input = EditText(fragment.requireContext()).apply {
                    hint = fragment.getString(R.string.settings_pronouns_custom_hint)
                    setText(current)
                    setSingleLine()
                    setupLiveEmojiInput(this)
                    messageEmojiSpanify?.applyLive(text)
                }
                // Converts 24 density-independent pixels to pixels for the side padding, e.g. 72
                // on a density-3 screen.
                val dp = (24 * fragment.resources.displayMetrics.density).toInt()
                val container = FrameLayout(fragment.requireContext()).apply {
                    setPadding(dp, 0, dp, 0);
                    addView(input)
                }
                MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                    setTitle(R.string.settings_pronouns_custom_title)
                    setView(container)
                    // The two-argument constructor sets classId 2, which is the save listener's
                    // pronoun-parsing branch.
                    setPositiveButton(R.string.ok, VectorSettingsGeneralFragmentSaveClickListener(input, fragment))
                    setNegativeButton(R.string.action_cancel, null)
                    show()
                }
            }
            1 -> {
                fragment.displayLoadingView()
                fragment.lifecycleScope.launch { fragment.saveStatus(null) }
            }
            else -> {
                fragment.displayLoadingView()
                fragment.lifecycleScope.launch { fragment.saveBiography(null) }
            }
        }
    }
}
