/*
 * Sends the view model a KickUser action with no reason and a false flag.
 */
package im.vector.app.features.roommemberprofile

internal class CancelInviteClickHandler(private val fragment: RoomMemberProfileFragment) :
        Function1<String?, Unit> {
    override fun invoke(userId: String?) = fragment.viewModel.handle(RoomMemberProfileAction.KickUser(null, false))
}
