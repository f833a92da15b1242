/*
 * Edits the quick reactions list kept in preferences, which are reached through the data source.
 * Every change writes the whole new list back and calls render. render reads the list again, shows
 * the placeholder when it is empty and passes the list to the controller. The controller's
 * callbacks are set when the view is created and cleared when it is destroyed.
 */
package im.vector.app.features.settings.reactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.databinding.FragmentQuickReactionsSettingsBinding
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.reactions.data.EmojiDataSource
import im.vector.app.features.reactions.data.QuickReactionsDataSource
import im.voyage.app.R

/**
 * The quick reactions offered on a message: remove one, or add an emoji or an emote's shortcode.
 * The list is kept in the preferences.
 */
class QuickReactionsSettingsFragment : Hilt_QuickReactionsSettingsFragment<FragmentQuickReactionsSettingsBinding>() {

    lateinit var controller: QuickReactionsController
    lateinit var quickReactionsDataSource: QuickReactionsDataSource
    lateinit var emojiDataSource: EmojiDataSource
    lateinit var imagePackProvider: ImagePackProvider

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentQuickReactionsSettingsBinding.inflate(inflater, container, false)

    private val preferences get() = quickReactionsDataSource.vectorPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.settings_quick_reactions)
        // Subtracting removes only the first occurrence of that string from the list.
        controller.onRemove = { reaction -> update(preferences.quickReactions - reaction) }
        controller.onAdd = { askReaction() }
        views.quickReactionsRecycler.layoutManager = LinearLayoutManager(requireContext())
        views.quickReactionsRecycler.adapter = controller.adapter
        render()
    }

    override fun onDestroyView() {
        views.quickReactionsRecycler.adapter = null
        // The callbacks capture this fragment, so clearing them stops clicks from reaching it once
        // its view is gone.
        controller.onRemove = null
        controller.onAdd = null
        super.onDestroyView()
    }

    private fun askReaction() {
        val input = EditText(requireContext()).apply { setSingleLine() }
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.settings_quick_reactions_add)
                .setView(input)
                .setPositiveButton(R.string.ok) { _, _ ->
                    val reaction = input.text.toString().trim()
                    // Removing before appending moves an existing reaction to the end instead of
                    // duplicating it: with [a, b], entering a gives [b, a]. The input is trimmed,
                    // and blank input changes nothing.
                    if (reaction.isNotEmpty()) update(preferences.quickReactions - reaction + reaction)
                }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    private fun update(reactions: List<String>) {
        preferences.quickReactions = reactions
        render()
    }

    private fun render() {
        val reactions = preferences.quickReactions
        // The placeholder depends on the list just read, not on the controller's rows, which
        // always include the add row.
        views.quickReactionsEmptyPlaceholder.visibility = if (reactions.isEmpty()) View.VISIBLE else View.GONE
        controller.setData(reactions)
    }
}
