package im.vector.app.features.roomprofile

import java.io.Serializable

/**
 * The room whose profile, settings and sub-screens are shown.
 */
data class RoomProfileArgs(
        val roomId: String,
) : Serializable
