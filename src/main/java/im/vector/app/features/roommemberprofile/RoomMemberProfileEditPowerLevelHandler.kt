/*
 * Relays a chosen power level to the view model as SetPowerLevel, pairing the constructor's stored
 * level with the newly picked value and a true flag.
 */
package im.vector.app.features.roommemberprofile

import org.gallarel.android.sdk.api.session.room.powerlevels.UserPowerLevel

internal class RoomMemberProfileEditPowerLevelHandler(
    private val fragment: RoomMemberProfileFragment,
    private val userPowerLevel: Int
) : (UserPowerLevel.Value) -> Unit {
    override fun invoke(it: UserPowerLevel.Value) {
        fragment.viewModel.handle(RoomMemberProfileAction.SetPowerLevel(UserPowerLevel.Value(userPowerLevel), it.value, true))
    }
}
