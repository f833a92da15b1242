package im.vector.app.features.reactions

import android.view.View
import android.widget.EditText

/**
 * The emoji panel of the composer: [panel] shows the picker in place of the keyboard; a click
 * inserts the entry at [editText]'s cursor (see [EmojiKeyboardClickListener]).
 */
class EmojiKeyboardController(
        val editText: EditText,
        val panel: EmojiPickerView,
        val sectionFactory: EmojiPickerSectionFactory,
) {
    /** Whether the panel is shown. */
    val panelOpen: Boolean
        get() = panel.visibility == View.VISIBLE

    init {
        panel.setSectionFilter { sections, tokens -> sectionFactory.filterSections(sections, tokens) }
        panel.setOnEmojiClickListener(EmojiKeyboardClickListener(this))
    }

    fun show(sections: List<EmojiPickerSection>) {
        panel.setSections(sections)
        panel.visibility = View.VISIBLE
    }

    fun dismiss() {
        panel.visibility = View.GONE
    }
}
