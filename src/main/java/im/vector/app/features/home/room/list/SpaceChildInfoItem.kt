package im.vector.app.features.home.room.list

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import im.vector.app.core.epoxy.ClickListener
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.epoxy.onClick
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * A room of a space (a suggested one in the room list): avatar, name, topic, member count and an
 * action button, which shows a progress while the action runs and an error when it failed. [H]
 * stays a parameter so that the Java model extends this class raw, its holder methods taking Object.
 */
abstract class SpaceChildInfoItem<H : `SpaceChildInfoItem$Holder`> : VectorEpoxyModel<H>(R.layout.item_suggested_room) {

    @EpoxyAttribute lateinit var avatarRenderer: AvatarRenderer
    @EpoxyAttribute lateinit var matrixItem: MatrixItem
    @EpoxyAttribute @JvmField var topic: String? = null
    @EpoxyAttribute @JvmField var memberCount: Int = 0
    @EpoxyAttribute @JvmField var loading: Boolean = false
    @EpoxyAttribute @JvmField var suggested: Boolean = false
    @EpoxyAttribute @JvmField var buttonLabel: String? = null
    @EpoxyAttribute @JvmField var errorLabel: String? = null
    @EpoxyAttribute @JvmField var destructiveButton: Boolean = false
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) @JvmField var itemClickListener: ClickListener? = null
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) @JvmField var buttonClickListener: ClickListener? = null

    override fun bind(holder: H) {
        super.bind(holder)
        holder.rootView.onClick(itemClickListener)
        avatarRenderer.render(matrixItem, holder.avatarImageView)
        holder.titleView.text = matrixItem.getBestName()
        holder.descriptionText.text = topic
        holder.descriptionText.visibility = if (topic.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.memberCountText.text = memberCount.toString()
        holder.button.text = buttonLabel
        holder.button.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        holder.button.onClick(buttonClickListener)
        holder.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        holder.errorTextView.text = errorLabel
        holder.errorTextView.visibility = if (errorLabel == null) View.GONE else View.VISIBLE
    }
}
