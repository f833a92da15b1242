/*
 * State of the room profile: the room id from the args and its summary, which stays Uninitialized
 * until the first update arrives.
 */
package im.vector.app.features.roomprofile

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

data class RoomProfileViewState(
        val roomId: String,
        val roomSummary: Async<RoomSummary> = Uninitialized,
) : MavericksState {

    constructor(args: RoomProfileArgs) : this(roomId = args.roomId)
}
