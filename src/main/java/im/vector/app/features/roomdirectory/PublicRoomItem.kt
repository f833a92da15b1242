/*
 * Binds one public room row. The controller sets the attributes, and bind copies them into the
 * holder's views each time the row is shown. Alias and topic are hidden when blank. The join state
 * decides which one of the join button, the joining progress and the joined mark is visible.
 */
package im.vector.app.features.roomdirectory

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import im.vector.app.core.epoxy.ClickListener
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.epoxy.onClick
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * A public room of the directory: avatar, name, alias, topic, member count, and a join button
 * that gives way to a progress while joining and to "joined" once in.
 */
abstract class PublicRoomItem : VectorEpoxyModel<`PublicRoomItem$Holder`>(R.layout.item_public_room) {

    @EpoxyAttribute lateinit var avatarRenderer: AvatarRenderer
    @EpoxyAttribute lateinit var matrixItem: MatrixItem
    @EpoxyAttribute @JvmField var roomAlias: String? = null
    @EpoxyAttribute @JvmField var roomTopic: String? = null
    @EpoxyAttribute @JvmField var nbOfMembers: Int = 0
    @EpoxyAttribute @JvmField var joinState: JoinState = JoinState.NOT_JOINED
    /**
     * Listeners are left out of the model's hash, so a fresh lambda on each rebuild does not by
     * itself make the row count as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) @JvmField var globalListener: ClickListener? = null
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) @JvmField var joinListener: ClickListener? = null

    override fun bind(holder: `PublicRoomItem$Holder`) {
        super.bind(holder)
        holder.view.onClick(globalListener)
        avatarRenderer.render(matrixItem, holder.avatarView)
        holder.nameView.text = matrixItem.getBestName()
        holder.aliasView.text = roomAlias
        // A blank alias counts as absent: an alias of only spaces hides the line, just as null
        // does.
        holder.aliasView.visibility = if (roomAlias.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.topicView.text = roomTopic
        holder.topicView.visibility = if (roomTopic.isNullOrBlank()) View.GONE else View.VISIBLE
        holder.counterView.text = nbOfMembers.toString()
        // A failed join shows the button again so the user can retry. For the four states used
        // here, exactly one join view is visible; for example, JOINING shows only the progress.
        holder.joinButton.visibility = if (joinState == JoinState.NOT_JOINED || joinState == JoinState.JOINING_ERROR) View.VISIBLE else View.GONE
        holder.joiningView.visibility = if (joinState == JoinState.JOINING) View.VISIBLE else View.GONE
        holder.joinedView.visibility = if (joinState == JoinState.JOINED) View.VISIBLE else View.GONE
        // Rebound on every bind with this row's join listener.
        holder.joinButton.onClick(joinListener)
    }
}
