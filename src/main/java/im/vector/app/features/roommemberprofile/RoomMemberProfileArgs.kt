package im.vector.app.features.roommemberprofile

import java.io.Serializable

/**
 * The user whose profile is shown, and the room it is seen from (null: no room).
 */
data class RoomMemberProfileArgs(
        val userId: String,
        val roomId: String? = null,
) : Serializable
