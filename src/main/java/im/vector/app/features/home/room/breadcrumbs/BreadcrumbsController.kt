/*
 * Builds one list row per breadcrumbs room from the view state, in the state's order, each keyed
 * by its room id so rows can be matched up again when the list changes. Each row draws the room's
 * avatar, sets the room name as its content description, and on a tap hands the room id to the
 * controller's listener. Rows take the listener when they are built, so a listener set later only
 * reaches rows built after it.
 */
package im.vector.app.features.home.room.breadcrumbs

import android.widget.ImageView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The avatars of the rooms opened last, the most recent first; a tap opens the room again.
 */
class BreadcrumbsController(private val avatarRenderer: AvatarRenderer) : TypedEpoxyController<BreadcrumbsViewState>() {

    var listener: ((String) -> Unit)? = null

    override fun buildModels(data: BreadcrumbsViewState?) {
        // A null state builds no rows. Room ids serve as model ids, so a room that moves in the
        // list keeps its model.
        data?.asyncBreadcrumbs?.forEach { room -> BreadcrumbsItem(avatarRenderer, room, listener).apply { id(room.roomId) }.addTo(this) }
    }

    private class BreadcrumbsItem(
            private val avatarRenderer: AvatarRenderer,
            private val room: RoomSummary,
            private val listener: ((String) -> Unit)?,
    ) : VectorEpoxyModel<BreadcrumbsItem.Holder>(R.layout.item_breadcrumbs) {

        override fun createNewHolder(): EpoxyHolder = Holder()

        override fun bind(holder: Holder) {
            super.bind(holder)
            // An empty avatar URL is passed on as null rather than as an empty string.
            avatarRenderer.render(MatrixItem.RoomItem(room.roomId, room.displayName, room.avatarUrl.takeIf { it.isNotEmpty() }), holder.avatar)
            holder.view.contentDescription = room.displayName
            holder.view.setOnClickListener { listener?.invoke(room.roomId) }
        }

        /**
         * Equality also compares the room summary, so a room whose name or avatar changed no
         * longer equals its old model and gets bound again.
         */
        override fun equals(other: Any?) = other is BreadcrumbsItem && super.equals(other) && room == other.room

        override fun hashCode() = 31 * super.hashCode() + room.hashCode()

        class Holder : VectorEpoxyHolder() {
            val avatar by bind<ImageView>(R.id.breadcrumbsAvatar)
        }
    }
}
