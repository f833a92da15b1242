/*
 * Holds the menu's space id and its summary, which stays null until loaded; the args constructor
 * takes the id.
 */
package im.vector.app.features.spaces

import com.airbnb.mvrx.MavericksState
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The space whose menu is open. */
data class SpaceMenuState(
        val spaceId: String = "",
        val spaceSummary: RoomSummary? = null,
) : MavericksState {
    constructor(args: SpaceBottomSheetSettingsArgs) : this(spaceId = args.spaceId)
}
