package im.vector.app.features.home.room.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import im.voyage.app.R

/**
 * The header row of one section of the room list: its title with the count of its rooms, and the
 * unread count of the section, highlighted when one of them mentions the user. A hidden section
 * shows no header.
 */
class SectionHeaderAdapter(
        roomsSectionData: RoomsSectionData,
        private val onClickAction: (View) -> Unit,
) : RecyclerView.Adapter<SectionHeaderAdapter.VH>() {

    data class RoomsSectionData(
            val title: String,
            /** The number of rooms in the section. */
            val count: Int = 0,
            /** The number of unread notifications of the section's rooms. */
            val totalCount: Int = 0,
            val isHighlight: Boolean = false,
            val isEmpty: Boolean = false,
            val isCollapsable: Boolean = true,
            val isHidden: Boolean = false,
    )

    var roomsSectionData: RoomsSectionData = roomsSectionData
        private set

    /** Gets a long press on the header. */
    var onLongClickAction: ((View) -> Unit)? = null

    /**
     * Replaces the header's data by what [update] makes of it; the row is redrawn, added or removed
     * only when the data changes.
     */
    fun updateSection(update: (RoomsSectionData) -> RoomsSectionData) {
        val old = roomsSectionData
        val new = update(old)
        if (new == old) return
        roomsSectionData = new
        when {
            old.isHidden && !new.isHidden -> notifyItemInserted(0)
            !old.isHidden && new.isHidden -> notifyItemRemoved(0)
            !new.isHidden -> notifyItemChanged(0)
        }
    }

    override fun getItemCount() = if (roomsSectionData.isHidden) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_room_category, parent, false)
        view.setOnClickListener(onClickAction)
        view.setOnLongClickListener { v -> onLongClickAction?.invoke(v) != null }
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(roomsSectionData)

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = ViewCompat.requireViewById(itemView, R.id.roomCategoryTitleView)
        private val unreadView: TextView = ViewCompat.requireViewById(itemView, R.id.roomCategoryUnreadCounterView)

        fun bind(data: RoomsSectionData) {
            titleView.text = if (data.count > 0) "${data.title} (${data.count})" else data.title
            unreadView.visibility = if (data.totalCount > 0) View.VISIBLE else View.GONE
            unreadView.text = data.totalCount.toString()
            unreadView.setBackgroundResource(if (data.isHighlight) R.color.palette_red else R.color.palette_gray_200)
        }
    }
}
