package im.vector.app.features.reactions

import android.widget.EditText

/**
 * Inserts the clicked emoji (Unicode glyph for unicode entries, the `:shortcode:` for custom
 * emotes) at the composer cursor, replacing any selection.
 */
internal class EmojiKeyboardClickListener(
    private val controller: EmojiKeyboardController
) : EmojiPickerView.OnEmojiClickListener {

    override fun onEmojiClicked(item: EmojiPickerItem) {
        val editText: EditText = controller.editText
        val inserted = when (item) {
            is EmojiPickerItem.Unicode -> item.glyph
            is EmojiPickerItem.Emote -> ":${item.shortcode}:"
        }
        // A missing selection reports -1, so it is clamped to 0 and the insert goes at the start.
        val start = editText.selectionStart.coerceAtLeast(0)
        val end = editText.selectionEnd.coerceAtLeast(0)
        // A backwards selection has start after end, so min and max put the range in order;
        // replacing 3..5 with ":smile:" puts the cursor at 10.
        val cursor = minOf(start, end)
        editText.text.replace(cursor, maxOf(start, end), inserted)
        val newPos = (cursor + inserted.length).coerceAtMost(editText.text.length)
        editText.setSelection(newPos)
        // Record usage by the emoji's key.
        controller.sectionFactory.recordUse(
            when (item) {
                is EmojiPickerItem.Unicode -> item.glyph
                is EmojiPickerItem.Emote -> item.key
            }
        )
    }
}
