package im.vector.app.features.createdirect

import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.gallarel.android.sdk.api.session.room.roomSummaryQueryParams

/**
 * Finds, or makes, the user's direct room with another user.
 */
class DirectRoomHelper(
        @Suppress("unused") private val rawService: RawService,
        private val session: Session,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
) {
    /**
     * The id of a joined direct room with [otherUserId], or of a new one: the other user is invited
     * to it, and it is encrypted when their devices support it.
     */
    suspend fun ensureDMExists(otherUserId: String): String {
        return getExistingDM(otherUserId) ?: session.roomService().createRoom(CreateRoomParams().apply {
            invitedUserIds.add(otherUserId)
            isDirect = true
            preset = CreateRoomPreset.PRESET_TRUSTED_PRIVATE_CHAT
            enableEncryptionIfInvitedUsersSupportIt = true
        })
    }

    /** The id of the joined direct room with [otherUserId], if the user has one. */
    fun getExistingDM(otherUserId: String): String? =
            session.roomService().getRoomSummaries(roomSummaryQueryParams {
                isDirect = true
                memberships = listOf(Membership.JOIN)
            }).firstOrNull { it.directUserId == otherUserId }?.roomId
}
