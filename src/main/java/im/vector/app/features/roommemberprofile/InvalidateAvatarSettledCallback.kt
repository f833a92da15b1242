/*
 * Calls the fragment's onAvatarSettled only when built with waitsForAvatar true; otherwise
 * invoking it does nothing.
 */
package im.vector.app.features.roommemberprofile

internal class InvalidateAvatarSettledCallback(
        private val waitsForAvatar: Boolean,
        private val fragment: RoomMemberProfileFragment
) : Function0<Unit> {
    override fun invoke() = if (waitsForAvatar) { fragment.onAvatarSettled() } else { }
}
