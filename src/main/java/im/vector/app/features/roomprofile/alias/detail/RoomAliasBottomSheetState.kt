package im.vector.app.features.roomprofile.alias.detail

import com.airbnb.mvrx.MavericksState

/**
 * One address of the room, shown in a bottom sheet.
 */
data class RoomAliasBottomSheetState(
        val alias: String = "",
) : MavericksState
