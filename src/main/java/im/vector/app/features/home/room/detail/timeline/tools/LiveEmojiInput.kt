package im.vector.app.features.home.room.detail.timeline.tools

/**
 * The emoji renderer of the message texts, set once emoji rendering is ready; null until then,
 * and the texts keep their plain glyphs.
 */
var messageEmojiSpanify: im.vector.app.EmojiSpanify? = null

/**
 * Renders the emojis of this field as they are typed.
 */
fun android.widget.EditText.setupLiveEmojiInput() = setupLiveEmojiInput(this)

@JvmName("setupLiveEmojiInputOf")
fun setupLiveEmojiInput(editText: android.widget.EditText) {
    editText.addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: android.text.Editable) {
            messageEmojiSpanify?.applyLive(s)
        }
    })
}

