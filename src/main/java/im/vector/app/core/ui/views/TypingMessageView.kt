package im.vector.app.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.TypingMessageLayoutBinding
import im.vector.app.features.home.room.typing.TypingHelper

/** Row telling who is typing: the avatars and the text that typing_message_layout merges into it. */
class TypingMessageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    val typingHelper = TypingHelper(StringProvider(context.resources))

    @JvmField val views: TypingMessageLayoutBinding = TypingMessageLayoutBinding.inflate(LayoutInflater.from(context), this)
}
