/*
 * Opens the gallery-or-camera picker, telling it whether this member already has a profile avatar
 * override.
 */
package im.vector.app.features.roommemberprofile

internal class RoomMemberProfileOverrideAvatarHandler(
    private val fragment: RoomMemberProfileFragment
) : (RoomMemberProfileViewState) -> Unit {
    override fun invoke(state: RoomMemberProfileViewState) {
        fragment.galleryOrCameraDialogHelper.show(state.profileOverrideAvatarUrl != null)
    }
}
