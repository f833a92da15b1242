package im.vector.app.features.createdirect

import im.vector.app.features.raw.wellknown.getElementWellknown
import im.vector.app.features.raw.wellknown.isE2EByDefault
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
        private val rawService: RawService,
        private val session: Session,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
) {
    /**
     * The id of a joined direct room with [otherUserId], or of a new one: the other user is invited
     * to it, and it is encrypted when their devices support it, unless the homeserver turns
     * encryption off by default.
     */
    suspend fun ensureDMExists(otherUserId: String): String {
        return getExistingDM(otherUserId) ?: session.roomService().createRoom(CreateRoomParams().apply {
            invitedUserIds.add(otherUserId)
            isDirect = true
            preset = CreateRoomPreset.PRESET_TRUSTED_PRIVATE_CHAT
            enableEncryptionIfInvitedUsersSupportIt = isE2EByDefault()
        })
    }

    /** Whether new direct rooms are encrypted, as the app's section of the homeserver's well-known file says. */
    suspend fun isE2EByDefault(): Boolean = runCatching { rawService.getElementWellknown(session.sessionParams) }.getOrNull().isE2EByDefault()

    /** The id of the joined direct room with [otherUserId], if the user has one. */
    fun getExistingDM(otherUserId: String): String? =
            session.roomService().getRoomSummaries(roomSummaryQueryParams {
                isDirect = true
                memberships = listOf(Membership.JOIN)
            }).firstOrNull { it.directUserId == otherUserId }?.roomId
}
