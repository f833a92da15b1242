/*
 * Sends the current and new values from a demote warning event back to the view model as
 * SetPowerLevel, with the last flag false.
 */
package im.vector.app.features.roommemberprofile

internal class PowerLevelDemoteWarningHandler(
        private val fragment: RoomMemberProfileFragment,
        private val warning: RoomMemberProfileViewEvents.ShowPowerLevelDemoteWarning
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.handle(RoomMemberProfileAction.SetPowerLevel(warning.currentValue, warning.newValue, false))
    }
}
