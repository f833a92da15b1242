package im.vector.app.features.roomprofile.members

import org.gallarel.android.sdk.api.session.room.model.RoomMemberSummary
import javax.inject.Inject

/**
 * Orders members by the name they show (their display name, else their id), ignoring case and a
 * leading '@'; members showing the same name keep the order of their ids.
 */
class RoomMemberListComparator @Inject constructor() : Comparator<RoomMemberSummary> {
    override fun compare(leftRoomMemberSummary: RoomMemberSummary, rightRoomMemberSummary: RoomMemberSummary): Int {
        val byName = sortName(leftRoomMemberSummary).compareTo(sortName(rightRoomMemberSummary), ignoreCase = true)
        return if (byName != 0) byName else leftRoomMemberSummary.userId.compareTo(rightRoomMemberSummary.userId)
    }

    private fun sortName(member: RoomMemberSummary) =
            member.displayName?.takeIf { it.isNotBlank() }?.removePrefix("@") ?: member.userId.removePrefix("@")
}
