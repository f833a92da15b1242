/*
 * Holds the room form's values and, on Create, sends one create-room request built from them. The
 * name, topic and visibility actions only copy values into the state; create reads them once, runs
 * the request on the session's room service, and records its progress and the new room id in
 * asyncCreateRoomRequest. When a parent space is known, the new room is then added to that space
 * as a child.
 */
package im.vector.app.features.roomdirectory.createroom

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset

/**
 * Creates a room, in the current space when there is one: public rooms are listed in the
 * directory and anyone may join them; private ones are by invitation.
 */
class CreateRoomViewModel(
        initialState: CreateRoomViewState,
        private val session: Session,
        @Suppress("unused") private val rawService: RawService,
        private val spaceStateHandler: SpaceStateHandler,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
) : VectorViewModel<CreateRoomViewState, CreateRoomAction, Nothing>(initialState) {

    init {
        // A space given in the initial state wins; otherwise the space open when the view model is
        // made is used, and with neither the room goes outside any space.
        setState { copy(parentSpaceId = parentSpaceId ?: spaceStateHandler.getCurrentSpace()?.roomId) }
    }

    override fun handle(action: CreateRoomAction) {
        when (action) {
            is CreateRoomAction.SetName -> setState { copy(roomName = action.name) }
            is CreateRoomAction.SetTopic -> setState { copy(roomTopic = action.topic) }
            is CreateRoomAction.SetIsPublic -> setState { copy(isPublic = action.isPublic) }
            CreateRoomAction.Create -> create()
        }
    }

    private fun create() = withState { state ->
        if (state.asyncCreateRoomRequest is Loading) return@withState
        val params = CreateRoomParams().apply {
            // Trimmed, and blank becomes null: a name of only spaces sets no name at all.
            name = state.roomName.trim().ifEmpty { null }
            topic = state.roomTopic.trim().ifEmpty { null }
            // Public sets both the public-chat preset and directory listing; private sets the
            // private-chat preset and keeps the room out of the directory.
            preset = if (state.isPublic) CreateRoomPreset.PRESET_PUBLIC_CHAT else CreateRoomPreset.PRESET_PRIVATE_CHAT
            visibility = if (state.isPublic) RoomDirectoryVisibility.PUBLIC else RoomDirectoryVisibility.PRIVATE
        }
        // execute sets Loading, then Success with the returned room id or Fail with the thrown
        // error.
        suspend {
            val roomId = session.roomService().createRoom(params)
            // Linking to the space is best effort: a missing space room is skipped and runCatching
            // swallows any failure, so the request still succeeds with the new room id. The new
            // room id is the state key, and via holds the server part of the user's id, e.g.
            // @user:example.org gives example.org.
            state.parentSpaceId?.let { spaceId ->
                runCatching { session.roomService().getRoom(spaceId)?.stateService()?.sendStateEvent(SPACE_CHILD, roomId, mapOf("via" to listOf(session.myUserId.substringAfter(':'))), null) }
            }
            roomId
        }.execute { copy(asyncCreateRoomRequest = it) }
    }

    companion object : MavericksViewModelFactory<CreateRoomViewModel, CreateRoomViewState> by hiltMavericksViewModelFactory() {
        /**
         * Event type of the state event that lists a room as a child of a space.
         */
        private const val SPACE_CHILD = "m.space.child"
    }
}
