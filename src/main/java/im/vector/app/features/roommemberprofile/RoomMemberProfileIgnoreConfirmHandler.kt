/*
 * Turns confirmation of the ignore dialog into an IgnoreUser action, discarding the entered
 * string.
 */
package im.vector.app.features.roommemberprofile

internal class RoomMemberProfileIgnoreConfirmHandler(
    private val fragment: RoomMemberProfileFragment
) : (String) -> Unit {
    override fun invoke(input: String) {
        fragment.viewModel.handle(RoomMemberProfileAction.IgnoreUser)
    }
}
