package im.vector.app.features.roommemberprofile

import im.vector.app.core.platform.VectorViewEvents
import org.gallarel.android.sdk.api.session.room.powerlevels.UserPowerLevel

sealed class RoomMemberProfileViewEvents : VectorViewEvents {
    object Loading : RoomMemberProfileViewEvents()
    data class Failure(val throwable: Throwable) : RoomMemberProfileViewEvents()

    object OnIgnoreActionSuccess : RoomMemberProfileViewEvents()
    object OnReportActionSuccess : RoomMemberProfileViewEvents()
    object OnSetPowerLevelSuccess : RoomMemberProfileViewEvents()
    object OnBanActionSuccess : RoomMemberProfileViewEvents()
    object OnKickActionSuccess : RoomMemberProfileViewEvents()

    /** The new level equals or passes the user's own: the member could then not be demoted by them. */
    data class ShowPowerLevelValidation(val currentValue: UserPowerLevel.Value, val newValue: Int) : RoomMemberProfileViewEvents()

    /** The user lowers their own level, which they could not raise again. */
    data class ShowPowerLevelDemoteWarning(val currentValue: UserPowerLevel.Value, val newValue: Int) : RoomMemberProfileViewEvents()

    /** A profile override is written (or failed): the dialog that asked for it goes. */
    object GoBack : RoomMemberProfileViewEvents()

    /** The overrides are encrypted and this device lacks the account-data key; the change waits for it. */
    object AccountDataKeyMissing : RoomMemberProfileViewEvents()
}
