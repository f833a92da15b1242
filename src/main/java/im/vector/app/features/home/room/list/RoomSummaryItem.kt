/*
 * Epoxy model for one room row. bind fills the views from the values the item was built with and
 * wires the four callbacks; unbind drops the row's click listeners and its avatar image. Equality
 * covers only the displayed values, so Epoxy redraws a row when what it shows changes, not when
 * only its callbacks do.
 */
package im.vector.app.features.home.room.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * A row of the room list: avatar, name, last event with its date, unread count; an invite shows
 * its accept and reject buttons instead of the unread count.
 */
class RoomSummaryItem(
        private val avatarRenderer: AvatarRenderer,
        val matrixItem: MatrixItem,
        val lastEvent: CharSequence?,
        val date: CharSequence?,
        val unreadCount: Int,
        val isHighlighted: Boolean,
        val isInvite: Boolean,
        private val onClick: () -> Unit,
        private val onLongClick: () -> Unit,
        private val onAccept: () -> Unit,
        private val onReject: () -> Unit,
) : VectorEpoxyModel<RoomSummaryItem.Holder>(R.layout.item_room) {

    override fun createNewHolder(): EpoxyHolder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        avatarRenderer.render(matrixItem, holder.avatarView)
        holder.nameView.text = matrixItem.getBestName()
        holder.lastEventView.text = lastEvent
        holder.dateView.text = date
        // The unread badge shows only for a room with unread notifications that isn't an invite.
        holder.unreadView.visibility = if (unreadCount > 0 && !isInvite) View.VISIBLE else View.GONE
        holder.unreadView.text = unreadCount.toString()
        // The badge is red for a highlighted room and grey otherwise.
        holder.unreadView.setBackgroundResource(if (isHighlighted) R.color.palette_red else R.color.palette_gray_200)
        // Accept and reject are shown only for invites.
        holder.acceptView.visibility = if (isInvite) View.VISIBLE else View.GONE
        holder.rejectView.visibility = if (isInvite) View.VISIBLE else View.GONE
        holder.view.setOnClickListener { onClick() }
        // Returning true consumes the long press.
        holder.view.setOnLongClickListener { onLongClick(); true }
        holder.acceptView.setOnClickListener { onAccept() }
        holder.rejectView.setOnClickListener { onReject() }
    }

    /**
     * Clears the row's click listeners and avatar, so a recycled view doesn't keep this row's
     * callbacks or image.
     */
    override fun unbind(holder: Holder) {
        holder.view.setOnClickListener(null)
        holder.view.setOnLongClickListener(null)
        AvatarRenderer.clear(holder.avatarView)
        super.unbind(holder)
    }

    /**
     * Compares texts by their characters, so two spanned texts with the same content count as
     * equal. The callbacks are left out.
     */
    override fun equals(other: Any?) = other is RoomSummaryItem && super.equals(other) && matrixItem == other.matrixItem &&
            lastEvent?.toString() == other.lastEvent?.toString() && date?.toString() == other.date?.toString() &&
            unreadCount == other.unreadCount && isHighlighted == other.isHighlighted && isInvite == other.isInvite

    /**
     * Hashes the same fields as equals, which keeps the two consistent.
     */
    override fun hashCode() = listOf(super.hashCode(), matrixItem, lastEvent?.toString(), date?.toString(), unreadCount, isHighlighted, isInvite).hashCode()

    /**
     * Finds the row's views by their IDs in the item_room layout.
     */
    class Holder : VectorEpoxyHolder() {
        val avatarView by bind<ImageView>(R.id.roomAvatarImageView)
        val nameView by bind<TextView>(R.id.roomNameView)
        val lastEventView by bind<TextView>(R.id.roomLastEventView)
        val dateView by bind<TextView>(R.id.roomLastEventTimeView)
        val unreadView by bind<TextView>(R.id.roomUnreadCounterBadgeView)
        val acceptView by bind<TextView>(R.id.roomInviteAcceptView)
        val rejectView by bind<TextView>(R.id.roomInviteRejectView)
    }
}
