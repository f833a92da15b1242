package im.vector.app.features.home.room.detail.timeline.reactions

import android.text.SpannableStringBuilder
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import im.vector.app.EmojiSpanify
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.epoxy.NoResultItem_
import im.vector.app.core.epoxy.SquareLoadingItem_
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R

/**
 * The rows of the reactions sheet: a loading row, the failure, or each reaction with its author
 * and time. A custom emote (an mxc:// key) shows its picture from the active session's
 * homeserver.
 */
class ViewReactionsEpoxyController(
        private val stringProvider: StringProvider,
        private val emojiSpanify: EmojiSpanify,
        private val activeSessionHolder: ActiveSessionHolder,
) : TypedEpoxyController<DisplayReactionsViewState>() {

    override fun buildModels(state: DisplayReactionsViewState?) {
        when (val reactions = state?.mapReactionKeyToMemberList) {
            is Success -> reactions().forEach { reaction ->
                ReactionInfoSimpleItem().apply {
                    // Each reaction's own event id keeps row ids distinct, even when many members
                    // react with the same key.
                    id(reaction.eventId)
                    reactionKey = SpannableStringBuilder(reaction.reactionKey).also { emojiSpanify.applyLive(it) }
                    emoteUrl = emoteUrl(reaction.reactionKey)
                    authorDisplayName = reaction.authorName ?: reaction.authorId
                    timeStamp = reaction.timestamp
                }.addTo(this)
            }
            is Fail -> NoResultItem_().apply {
                id("failure")
                text = stringProvider.getString(R.string.unknown_error)
            }.addTo(this)
            // With no state at all, nothing is built, not even the loading row.
            null -> Unit
            else -> SquareLoadingItem_().apply { id("loading") }.addTo(this)
        }
    }

    private fun emoteUrl(key: String): String? {
        if (!key.startsWith(MXC_PREFIX)) return null
        val base = activeSessionHolder.getSafeActiveSession()?.sessionParams?.homeServerUrlBase ?: return null
        return base.trimEnd('/') + "/_matrix/media/v3/download/" + key.removePrefix(MXC_PREFIX)
    }

    private companion object {
        const val MXC_PREFIX = "mxc://"
    }
}
