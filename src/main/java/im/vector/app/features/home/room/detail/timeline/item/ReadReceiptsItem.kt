/*
 * Binding clears the holder's avatar strip and adds one 18 dp avatar per receipt, drawn by
 * avatarRenderer. It then sets the overflow label and the row's click listener. Only the receipts
 * and moreCount take part in equality, so Epoxy binds the row again when either changes.
 */
package im.vector.app.features.home.room.detail.timeline.item

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The row under an event of who read up to it: their avatars and how many more there are; a tap
 * lists them all.
 */
class ReadReceiptsItem : VectorEpoxyModel<ReadReceiptsItem.Holder>(R.layout.item_timeline_event_read_receipts) {

    lateinit var avatarRenderer: AvatarRenderer
    var readReceipts: List<ReadReceiptData> = emptyList()
    var moreCount: Int = 0
    var clickListener: View.OnClickListener? = null

    override fun createNewHolder(): EpoxyHolder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The holder is reused across rows, so the old avatars must go first or they would pile up
        // with the new ones.
        holder.avatarsView.removeAllViews()
        // Converts dp to pixels, cutting toward zero: at density 2.625 this gives 47.25, so 47.
        val size = (18 * holder.view.resources.displayMetrics.density).toInt()
        readReceipts.forEach { receipt ->
            val avatar = ImageView(holder.view.context).apply { layoutParams = LinearLayout.LayoutParams(size, size) }
            avatarRenderer.render(MatrixItem.UserItem(receipt.userId, receipt.displayName, receipt.avatarUrl), avatar)
            holder.avatarsView.addView(avatar)
        }
        // A moreCount of 3 shows "+3"; zero or less clears the label.
        holder.moreView.text = if (moreCount > 0) "+$moreCount" else null
        holder.view.setOnClickListener(clickListener)
    }

    override fun equals(other: Any?) = other is ReadReceiptsItem && super.equals(other) && readReceipts == other.readReceipts && moreCount == other.moreCount

    override fun hashCode() = listOf(super.hashCode(), readReceipts, moreCount).hashCode()

    class Holder : VectorEpoxyHolder() {
        val avatarsView by bind<LinearLayout>(R.id.readReceiptsAvatars)
        val moreView by bind<TextView>(R.id.readReceiptsMore)
    }
}
