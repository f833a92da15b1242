/*
 * Builds one removable row per reaction string, in list order, then an add row last, even for a
 * null or empty list. Clicks go to the onRemove and onAdd callbacks, which the owner sets and
 * clears; while they are null, a click does nothing.
 */
package im.vector.app.features.settings.reactions

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.EmojiCompatFontProvider
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.SettingsTextItem
import im.voyage.app.R

/**
 * The quick reactions in their order, each removable, then the row that adds one.
 */
class QuickReactionsController(
        private val stringProvider: StringProvider,
        @Suppress("unused") private val activeSessionHolder: ActiveSessionHolder,
        private val fontProvider: EmojiCompatFontProvider,
) : TypedEpoxyController<List<String>>() {

    var onRemove: ((String) -> Unit)? = null
    var onAdd: (() -> Unit)? = null

    override fun buildModels(data: List<String>?) {
        data.orEmpty().forEach { reaction ->
            QuickReactionItem_().id(reaction).apply {
                this.reaction = reaction
                label = reaction
                fontProvider = this@QuickReactionsController.fontProvider
                onRemoveClick = { _: Any? -> onRemove?.invoke(reaction) }
            }.addTo(this)
        }
        SettingsTextItem(stringProvider.getString(R.string.settings_quick_reactions_add), onClick = { onAdd?.invoke() }).id("add").addTo(this)
    }
}
