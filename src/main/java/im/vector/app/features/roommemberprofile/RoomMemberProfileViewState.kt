package im.vector.app.features.roommemberprofile

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The profile of user [userId], seen from room [roomId] when given: who they are, their power
 * level and membership there, whether the session's user ignores them, and what that user may
 * do to them.
 */
data class RoomMemberProfileViewState(
        val userId: String,
        val roomId: String?,
        val isSpace: Boolean = false,
        val isMine: Boolean = false,
        val userMatrixItem: Async<MatrixItem> = Uninitialized,
        val isIgnored: Async<Boolean> = Uninitialized,
        val isRoomEncrypted: Boolean = false,
        val membership: Membership? = null,
        val userPowerLevel: Int = 0,
        val userPowerLevelString: Async<String> = Uninitialized,
        val actionPermissions: ActionPermissions = ActionPermissions(),
) : MavericksState

/** What the session's user may do to the member, from the room's power levels. */
data class ActionPermissions(
        val canKick: Boolean = false,
        val canBan: Boolean = false,
        val canInvite: Boolean = false,
        val canRedact: Boolean = false,
        val canEditPowerLevel: Boolean = false,
)
