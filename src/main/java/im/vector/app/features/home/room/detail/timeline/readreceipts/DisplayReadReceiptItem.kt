/*
 * bind draws the avatar from matrixItem through avatarRenderer, then sets the member's best name
 * and the formatted time. avatarRenderer and matrixItem must be set before bind. Equality leaves
 * avatarRenderer out, so swapping the renderer alone does not bind the row again.
 */
package im.vector.app.features.home.room.detail.timeline.readreceipts

import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * One member's read receipt: avatar, name and when they read. A new [colorGeneration] makes the
 * row bind again, so that its avatar placeholder takes the user's new colour.
 */
class DisplayReadReceiptItem : VectorEpoxyModel<DisplayReadReceiptItem.Holder>(R.layout.item_display_read_receipt) {

    lateinit var avatarRenderer: AvatarRenderer
    lateinit var matrixItem: MatrixItem
    /**
     * Shown as given; null leaves the time empty.
     */
    var timestamp: String? = null
    var colorGeneration: Long = 0

    override fun createNewHolder(): EpoxyHolder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        avatarRenderer.render(matrixItem, holder.avatarView)
        holder.displayNameView.text = matrixItem.getBestName()
        holder.timestampView.text = timestamp
    }

    /**
     * Two models with the same member and time still differ when their colorGeneration differs,
     * and that difference forces the rebind.
     */
    override fun equals(other: Any?) = other is DisplayReadReceiptItem && super.equals(other) && matrixItem == other.matrixItem &&
            timestamp == other.timestamp && colorGeneration == other.colorGeneration

    override fun hashCode() = listOf(super.hashCode(), matrixItem, timestamp, colorGeneration).hashCode()

    class Holder : VectorEpoxyHolder() {
        val avatarView by bind<ImageView>(R.id.readReceiptAvatar)
        val displayNameView by bind<TextView>(R.id.readReceiptName)
        val timestampView by bind<TextView>(R.id.readReceiptDate)
    }
}
