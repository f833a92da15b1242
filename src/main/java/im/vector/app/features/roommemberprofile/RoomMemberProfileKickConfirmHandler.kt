/*
 * Forwards the reason and redact flag from the kick dialog to the view model as KickUser.
 */
package im.vector.app.features.roommemberprofile

internal class RoomMemberProfileKickConfirmHandler(
    private val fragment: RoomMemberProfileFragment
) : (String, Boolean) -> Unit {
    override fun invoke(reason: String, redact: Boolean) {
        fragment.viewModel.handle(RoomMemberProfileAction.KickUser(reason, redact))
    }
}
