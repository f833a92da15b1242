/*
 * Runnable whose classId picks the fragment call: 0 runs onAvatarSettled, and 1 or any other value
 * runs revealHeader.
 */
package im.vector.app.features.roommemberprofile

class RoomMemberProfileRunnable(
        private val fragment: RoomMemberProfileFragment,
        private val classId: Int
) : Runnable {
    override fun run() {
        when (classId) {
            0 -> fragment.onAvatarSettled()
            1 -> fragment.revealHeader()
            else -> fragment.revealHeader()
        }
    }
}
