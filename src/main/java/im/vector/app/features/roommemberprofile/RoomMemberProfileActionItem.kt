package im.vector.app.features.roommemberprofile

import android.widget.TextView
import androidx.core.view.isVisible
import im.vector.app.core.epoxy.ClickListener
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.epoxy.onClick
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R

/**
 * One row of the member profile: a title, an optional line under it, drawn in the error colour
 * when [destructive].
 */
class RoomMemberProfileActionItem : VectorEpoxyModel<RoomMemberProfileActionItem.Holder>(R.layout.item_room_member_profile_action) {

    var title: CharSequence = ""
    var subtitle: CharSequence? = null
    var destructive: Boolean = false
    var listener: ClickListener? = null

    override fun createNewHolder(): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.title.text = title
        holder.title.setTextColor(ThemeUtils.getColor(holder.view.context, if (destructive) R.attr.colorError else R.attr.vctr_content_primary))
        holder.subtitle.text = subtitle
        holder.subtitle.isVisible = subtitle != null
        holder.view.onClick(listener)
    }

    // Epoxy redraws a row when its model differs from the last one; a new listener counts as a change.
    override fun equals(other: Any?): Boolean = other is RoomMemberProfileActionItem && super.equals(other) &&
            title.toString() == other.title.toString() && subtitle?.toString() == other.subtitle?.toString() &&
            destructive == other.destructive && listener == other.listener

    override fun hashCode(): Int = listOf(super.hashCode(), title.toString(), subtitle?.toString(), destructive, listener).hashCode()

    class Holder : VectorEpoxyHolder() {
        val title by bind<TextView>(R.id.roomMemberProfileActionTitle)
        val subtitle by bind<TextView>(R.id.roomMemberProfileActionSubtitle)
    }
}
