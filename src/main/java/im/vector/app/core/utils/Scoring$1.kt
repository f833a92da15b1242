package im.vector.app.core.utils

import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * An app class that R8 merged under the name of a library class (zxcvbn's `Scoring$1`); moved here
 * from the library's package. With classId 19 it is the chronological room order: the room with the
 * latest activity first, rooms without activity last.
 */
class `Scoring$1`(@JvmField val classId: Int) : Comparator<RoomSummary> {

    override fun compare(leftRoomSummary: RoomSummary?, rightRoomSummary: RoomSummary?): Int =
            (rightRoomSummary?.lastActivityTime ?: Long.MIN_VALUE).compareTo(leftRoomSummary?.lastActivityTime ?: Long.MIN_VALUE)
}
