/*
 * Turns the directory state into list rows: one row per room found, then at most one message row.
 * The fragment supplies the state through setData and receives clicks through Callback. Each row's
 * listeners capture its room and the join state at build time. A room with no join state counts as
 * not joined.
 */
package im.vector.app.features.roomdirectory

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import im.vector.app.core.epoxy.NoResultItem_
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoom
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The rows of the room directory: one per public room found, or a line saying that none was found
 * or why the search failed.
 */
class PublicRoomsController(
        private val stringProvider: StringProvider,
        private val avatarRenderer: AvatarRenderer,
        private val errorFormatter: DefaultErrorFormatter,
) : TypedEpoxyController<PublicRoomsViewState>() {

    interface Callback {
        fun onPublicRoomClicked(publicRoom: PublicRoom, joinState: JoinState)
        fun onPublicRoomJoin(publicRoom: PublicRoom)
    }

    var callback: Callback? = null

    override fun buildModels(data: PublicRoomsViewState?) {
        data ?: return
        data.publicRooms.forEach { room ->
            val joinState = data.joinStates[room.roomId] ?: JoinState.NOT_JOINED
            PublicRoomItem_().apply {
                // The room id is the row's stable id, so a row keeps its identity as pages are
                // appended.
                id(room.roomId)
                avatarRenderer = this@PublicRoomsController.avatarRenderer
                matrixItem = MatrixItem.RoomItem(room.roomId, room.name ?: room.canonicalAlias, room.avatarUrl)
                roomAlias = room.canonicalAlias
                roomTopic = room.topic
                nbOfMembers = room.numJoinedMembers
                this.joinState = joinState
                // The captured join state is the one from build time. The next setData rebuilds
                // the row with the new state.
                globalListener = { callback?.onPublicRoomClicked(room, joinState) }
                joinListener = { callback?.onPublicRoomJoin(room) }
            }.addTo(this)
        }
        val request = data.asyncPublicRoomsRequest
        // A failure shows the formatted error even when rooms are already listed. The empty
        // placeholder appears only when no request is loading; an empty list before any request
        // (Uninitialized) also shows it.
        val message = when {
            request is Fail -> errorFormatter.toHumanReadable(request.error)
            request !is Loading && data.publicRooms.isEmpty() -> stringProvider.getString(R.string.no_result_placeholder)
            else -> null
        }
        message?.let { NoResultItem_().apply { id("no_result"); text = it }.addTo(this) }
    }
}
