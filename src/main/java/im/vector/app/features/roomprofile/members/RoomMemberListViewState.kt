package im.vector.app.features.roomprofile.members

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import im.vector.app.features.roomprofile.RoomProfileArgs
import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The members of one room, grouped by their role, and the text that filters them. */
data class RoomMemberListViewState(
        val roomId: String,
        val roomSummary: Async<RoomSummary> = Uninitialized,
        val roomMemberSummaries: Async<RoomMemberSummaries> = Uninitialized,
        val filter: String = ""
) : MavericksState {

    constructor(args: RoomProfileArgs) : this(roomId = args.roomId)
}

/** The non-empty groups of members, in the order of [RoomMemberListCategories]. */
typealias RoomMemberSummaries = List<Pair<RoomMemberListCategories, List<RoomMemberSummary>>>

/** The groups of the member list, in the order they are shown. */
enum class RoomMemberListCategories {
    ADMIN,
    MODERATOR,
    CUSTOM,
    INVITE,
    USER
}
