/*
 * Turns the reason text and the flag from the ban dialog into a BanOrUnbanUser action for the view
 * model.
 */
package im.vector.app.features.roommemberprofile

internal class BanOrUnbanCallback(private val fragment: RoomMemberProfileFragment) :
        Function2<String?, Boolean, Unit> {
    override fun invoke(reason: String?, clear: Boolean) = fragment.viewModel.handle(RoomMemberProfileAction.BanOrUnbanUser(reason, clear))
}
