package im.vector.app.features.home.room.list.actions

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.home.room.list.sections.RoomSection

/** The room's custom section, if any, and the sections it can move to. */
data class RoomSectionViewState(
        val roomId: String,
        val currentSectionTag: String? = null,
        val sections: List<RoomSection> = emptyList(),
) : MavericksState {

    constructor(args: RoomSectionArgs) : this(roomId = args.roomId)
}
