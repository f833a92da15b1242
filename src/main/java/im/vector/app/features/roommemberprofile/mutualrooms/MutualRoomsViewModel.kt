/*
 * Keeps the list of rooms shared with one user up to date. The init block subscribes to the
 * session's joined rooms, ordered by activity. On each emission it replaces mutualRooms with the
 * rooms in which that user's member record says joined.
 */
package im.vector.app.features.roommemberprofile.mutualrooms

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams

/**
 * The rooms shared with one user: those of the session's joined rooms where that user is a joined
 * member, most recently active first, following the joined rooms as they change.
 */
class MutualRoomsViewModel @AssistedInject constructor(
        @Assisted initialState: MutualRoomsViewState,
        private val session: Session
) : VectorViewModel<MutualRoomsViewState, VectorViewModelAction, VectorViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<MutualRoomsViewModel, MutualRoomsViewState> {
        override fun create(state: MutualRoomsViewState): MutualRoomsViewModel
    }

    companion object : MavericksViewModelFactory<MutualRoomsViewModel, MutualRoomsViewState> by hiltMavericksViewModelFactory()

    /**
     * userId inside the lambda is the state's own field, because setOnEach runs the reducer with
     * the current state as receiver.
     */
    init {
        /**
         * The flow emits again whenever the joined rooms change, so the list follows them without
         * any action.
         */
        session.roomService()
                .getRoomSummariesFlow(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) }, RoomSortOrder.ACTIVITY)
                .setOnEach { rooms ->
                    val mutual = rooms.filter { summary ->
                        session.roomService().getRoom(summary.roomId)
                                ?.membershipService()
                                ?.getRoomMember(userId)
                                ?.membership == Membership.JOIN
                    }
                    // filter keeps the activity order and drops rooms where the user is missing or
                    // not joined. For example, rooms A, B, C with the user invited in B give A, C.
                    copy(mutualRooms = Success(mutual))
                }
    }
}
