/*
 * State of the share sheet: the space id, and its summary once it has been read.
 */
package im.vector.app.features.spaces.share

import com.airbnb.mvrx.MavericksState
import im.vector.app.features.spaces.SpaceBottomSheetSettingsArgs
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The space being shared. */
data class ShareSpaceViewState(
        val spaceId: String = "",
        val spaceSummary: RoomSummary? = null,
) : MavericksState {
    /**
     * Mavericks builds the initial state from the sheet's KEY_ARG arguments through this
     * constructor.
     */
    constructor(args: SpaceBottomSheetSettingsArgs) : this(spaceId = args.spaceId)
}
