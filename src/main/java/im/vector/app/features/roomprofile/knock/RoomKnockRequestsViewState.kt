/*
 * State of the knock request list: the room id from the profile args, plus two Async fields that
 * stay Uninitialized until the view model's flows first emit.
 */
package im.vector.app.features.roomprofile.knock

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.roomprofile.RoomProfileArgs
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

data class RoomKnockRequestsViewState(
        val roomId: String,
        val roomSummary: Async<RoomSummary> = Uninitialized,
        val knockingMemberSummaries: Async<List<RoomMemberSummary>> = Uninitialized,
) : MavericksState {

    /**
     * Only roomId is read from RoomProfileArgs; the summary and the list of knocking members keep
     * their defaults.
     */
    constructor(args: RoomProfileArgs) : this(roomId = args.roomId)
}
