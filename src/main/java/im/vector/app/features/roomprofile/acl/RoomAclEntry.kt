package im.vector.app.features.roomprofile.acl

/**
 * One server pattern of the room's server ACL, allowed or denied; [id] stays the same while the
 * pattern is edited or moved.
 */
data class RoomAclEntry(
        @JvmField val id: Long,
        @JvmField val server: String,
        @JvmField val allowed: Boolean,
)
