/*
 * Holds the emotes and the more-results flag that setData gives it, and turns them into Epoxy rows
 * whenever a model build runs. A click on a row hands its emote to listener, and each row's image
 * URL comes from resolveUrl.
 */
package im.vector.app.features.autocomplete.emoji

import com.airbnb.epoxy.EpoxyController
import im.vector.app.features.imagepack.ResolvedImage

/** The rows of the `:emote:` autocompletion: one per emote, then a "more results" row when some were left out. */
class AutocompleteEmojiController : EpoxyController() {
    var listener: ((AutocompleteEmojiData) -> Unit)? = null
    /**
     * Maps an emote's mxc URL to the URL that is shown; until it is replaced, it gives null for
     * every emote.
     */
    var resolveUrl: (String?) -> String? = { null }
    private var emotes: List<ResolvedImage> = emptyList()
    private var hasMore = false

    /**
     * Both values are replaced together before requestModelBuild, so a build never pairs new
     * emotes with an old flag.
     */
    fun setData(emotes: List<ResolvedImage>, hasMore: Boolean) {
        this.emotes = emotes
        this.hasMore = hasMore
        requestModelBuild()
    }

    override fun buildModels() {
        emotes.forEach { emote ->
            AutocompleteEmoteItem_().id("${emote.shortcode}_${emote.mxcUrl}").also {
                it.image = emote
                it.resolvedUrl = resolveUrl(emote.mxcUrl)
                it.onClickListener = { listener?.invoke(AutocompleteEmojiData.Emote(emote)) }
            }.addTo(this)
        }
        if (hasMore) AutocompleteMoreResultItem_().defaultId().addTo(this)
    }
}
