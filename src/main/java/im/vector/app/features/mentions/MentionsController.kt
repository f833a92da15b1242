/*
 * Binds each mention row: the sender's avatar, a title naming sender and room, the date, a label
 * for why the row is listed, and the message text. A tap on a row is passed to the listener with
 * that row's item. List changes are diffed, so rows with the same event id are updated in place
 * rather than replaced.
 */
package im.vector.app.features.mentions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.mentions.MentionKind
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The rows of the mentions inbox: who wrote, in which room and when, why it is there, and the
 * message. A tap goes to [listener].
 */
class MentionsController(
        private val avatarRenderer: AvatarRenderer,
        private val stringProvider: StringProvider,
) : ListAdapter<MentionListItem, MentionsController.ViewHolder>(DIFF) {

    interface Listener {
        fun onMentionClicked(item: MentionListItem)
    }

    /**
     * While this is null, taps on rows do nothing.
     */
    var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mention, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val sender = item.event.senderInfo
        // The avatar is built from the sender info in the row's timeline event, not from a fresh
        // lookup.
        avatarRenderer.render(MatrixItem.UserItem(sender.userId, sender.displayName, sender.avatarUrl), holder.avatar)
        // The title string takes the sender name and the room name in that order.
        holder.title.text = stringProvider.getString(R.string.mentions_sender_in_room, item.senderName, item.roomName)
        holder.date.text = item.formattedDate
        // The label says how the row was matched: the user named directly, an @room mention, or a
        // keyword.
        holder.kind.text = stringProvider.getString(
                when (item.kind) {
                    MentionKind.USER -> R.string.mentions_kind_user
                    MentionKind.ROOM -> R.string.mentions_kind_room
                    MentionKind.KEYWORD -> R.string.mentions_kind_keyword
                }
        )
        holder.body.text = item.body
        // Set on every bind so a recycled row opens its current mention.
        holder.itemView.setOnClickListener { listener?.onMentionClicked(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = ViewCompat.requireViewById(view, R.id.mentionAvatar)
        val title: TextView = ViewCompat.requireViewById(view, R.id.mentionTitle)
        val date: TextView = ViewCompat.requireViewById(view, R.id.mentionDate)
        val kind: TextView = ViewCompat.requireViewById(view, R.id.mentionKind)
        val body: TextView = ViewCompat.requireViewById(view, R.id.mentionBody)
    }

    private companion object {
        /**
         * Rows are the same row when their event ids match, and unchanged when their items are
         * equal; only changed rows are rebound.
         */
        val DIFF = object : DiffUtil.ItemCallback<MentionListItem>() {
            override fun areItemsTheSame(oldItem: MentionListItem, newItem: MentionListItem) = oldItem.event.eventId == newItem.event.eventId

            override fun areContentsTheSame(oldItem: MentionListItem, newItem: MentionListItem) = oldItem == newItem
        }
    }
}
