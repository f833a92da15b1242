/*
 * Holds the room id and the current and still-available tag lists; the secondary constructor
 * builds the initial state from screen arguments.
 */
package im.vector.app.features.home.room.list.actions

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.spaces.RoomTagItem

data class RoomTagViewState(
        val roomId: String,
        val roomTags: List<RoomTagItem> = emptyList(),
        val availableTags: List<RoomTagItem> = emptyList()
) : MavericksState {

    constructor(args: RoomTagArgs) : this(roomId = args.roomId)
}
