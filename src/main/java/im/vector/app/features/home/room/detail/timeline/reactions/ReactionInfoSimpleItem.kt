/*
 * Binds one reaction row. The key shows as text, or, when emoteUrl is set, the text is hidden and
 * Glide loads the picture into the image view instead. unbind cancels that load, and equality
 * covers every displayed value, so a change to any of them binds the row again.
 */
package im.vector.app.features.home.room.detail.timeline.reactions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.bumptech.glide.Glide
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.voyage.app.R

/**
 * One reaction of the reactions sheet: its key (an emoji, or a custom emote's picture when
 * [emoteUrl] is set), who reacted and when.
 */
class ReactionInfoSimpleItem : VectorEpoxyModel<ReactionInfoSimpleItem.Holder>(R.layout.item_simple_reaction_info) {

    var reactionKey: CharSequence = ""
    var emoteUrl: String? = null
    var authorDisplayName: String = ""
    var timeStamp: String? = null

    override fun createNewHolder(): EpoxyHolder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.titleView.text = reactionKey
        // Exactly one of the two views shows, so a recycled row never keeps both.
        holder.titleView.visibility = if (emoteUrl == null) View.VISIBLE else View.GONE
        holder.emoteView.visibility = if (emoteUrl == null) View.GONE else View.VISIBLE
        emoteUrl?.let { Glide.with(holder.emoteView).load(it).into(holder.emoteView) }
        holder.displayNameView.text = authorDisplayName
        holder.timeStampView.text = timeStamp
    }

    override fun unbind(holder: Holder) {
        // Clears the request so a recycled holder neither shows the old picture nor receives a
        // late load.
        Glide.with(holder.emoteView).clear(holder.emoteView)
        super.unbind(holder)
    }

    /**
     * Keys are compared by their text, so a spanned key and a plain key with the same characters
     * count as equal.
     */
    override fun equals(other: Any?) = other is ReactionInfoSimpleItem && super.equals(other) && reactionKey.toString() == other.reactionKey.toString() &&
            emoteUrl == other.emoteUrl && authorDisplayName == other.authorDisplayName && timeStamp == other.timeStamp

    override fun hashCode() = listOf(super.hashCode(), reactionKey.toString(), emoteUrl, authorDisplayName, timeStamp).hashCode()

    class Holder : VectorEpoxyHolder() {
        val titleView by bind<TextView>(R.id.itemSimpleReactionInfoKey)
        val emoteView by bind<ImageView>(R.id.itemSimpleReactionInfoEmote)
        val displayNameView by bind<TextView>(R.id.itemSimpleReactionInfoMemberName)
        val timeStampView by bind<TextView>(R.id.itemSimpleReactionInfoTime)
    }
}
