/*
 * Shows the emoji picker and turns a chosen emoji into the reaction result. Search filtering, live
 * rendering of typed text and freeform submission are all handed to the picker view as callbacks,
 * and section updates flow in from the view model. A tap and a freeform submit both end in
 * commitEmoji. It records the key's use, stores it on the view model and raises a finish
 * navigation event.
 */
package im.vector.app.features.reactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.EmojiSpanify
import im.vector.app.core.utils.LiveEvent
import im.vector.app.databinding.EmojiChooserFragmentBinding
import javax.inject.Inject

class EmojiChooserFragment : Hilt_EmojiChooserFragment<EmojiChooserFragmentBinding>() {

    lateinit var viewModel: EmojiChooserViewModel

    // Renders emoji spans live while the picker's text field is edited.
    @Inject lateinit var emojiSpanify: EmojiSpanify

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): EmojiChooserFragmentBinding {
        return EmojiChooserFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so the hosting activity can read the same instance. It must be
        // assigned before the callbacks below run, because they read this lateinit field.
        viewModel = getActivityViewModelProvider().get(EmojiChooserViewModel::class.java)

        // Filtering is delegated to the section factory, which runs it on a background dispatcher.
        views.rootView.setSectionFilter { sections, tokens ->
            viewModel.sectionFactory.filterSections(sections, tokens)
        }
        // Freeform: a typed reaction is committed directly.
        views.rootView.setOnFreeformSubmit { key -> commitEmoji(key) }
        views.rootView.setLiveEmojiRenderer(emojiSpanify::applyLive)
        // Unicode items commit their glyph and custom emotes commit their key, so both kinds reach
        // commitEmoji as a single string.
        views.rootView.setOnEmojiClick { item ->
            val key = when (item) {
                is EmojiPickerItem.Unicode -> item.glyph
                is EmojiPickerItem.Emote -> item.key
            }
            commitEmoji(key)
        }
        // Tied to viewLifecycleOwner so updates stop once the view is destroyed. Sections arrive
        // when the build started by setRoomId finishes.
        viewModel.sections.observe(viewLifecycleOwner) { views.rootView.setSections(it) }
    }

    /**
     * selectedReaction is set before the navigate event is posted, so anything reacting to the
     * event can already read the choice.
     */
    private fun commitEmoji(key: String) {
        viewModel.sectionFactory.recordUse(key)
        viewModel.selectedReaction = key
        viewModel.navigateEvent.value = LiveEvent("NAVIGATE_FINISH")
    }
}
