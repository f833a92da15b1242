/*
 * Sends the current and new power levels from a ShowPowerLevelValidation event back to the view
 * model, with the last flag false.
 */
package im.vector.app.features.roommemberprofile

internal class PowerLevelAdminWarningHandler(
        private val fragment: RoomMemberProfileFragment,
        private val event: RoomMemberProfileViewEvents.ShowPowerLevelValidation
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.handle(RoomMemberProfileAction.SetPowerLevel(event.currentValue, event.newValue, false))
    }
}
