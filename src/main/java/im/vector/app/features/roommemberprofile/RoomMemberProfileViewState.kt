package im.vector.app.features.roommemberprofile

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.gallarel.android.sdk.api.session.crypto.crosssigning.MXCrossSigningInfo
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.profile.UserBio
import org.gallarel.android.sdk.api.session.profile.UserStatus
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The profile of user [userId], seen from room [roomId] when given: who they are, their power
 * level and membership there, whether the session's user ignores them, and what that user may
 * do to them.
 */
data class RoomMemberProfileViewState(
        val userId: String,
        val roomId: String?,
        val isSpace: Boolean = false,
        val isMine: Boolean = false,
        val userMatrixItem: Async<MatrixItem> = Uninitialized,
        val isIgnored: Async<Boolean> = Uninitialized,
        val isRoomEncrypted: Boolean = false,
        val membership: Membership? = null,
        val userPowerLevel: Int = 0,
        val userPowerLevelString: Async<String> = Uninitialized,
        val actionPermissions: ActionPermissions = ActionPermissions(),
        /** The user's global profile as the server gave it, with what is shown of it. */
        val profileJson: Map<String, Any>? = null,
        val globalBannerMedia: ProfileOverrides.ProfileMedia? = null,
        val status: UserStatus? = null,
        val bio: UserBio? = null,
        val profileFieldsLine: String? = null,
        val profileHasExtendedFields: Boolean = false,
        val profileColorSameForThemes: Boolean = true,
        /** What the session's user shows instead of the user's own name, avatar and colour (their profile overrides). */
        val overrideDisplayName: String? = null,
        val overrideAvatarUrl: String? = null,
        val overrideProfileColor: ColorPreference? = null,
        /** The name colour the session's user picked for this user in the older, plain colour list. */
        val overrideColor: String? = null,
        /** Bumped when name colours may have changed, so the screen draws them again. */
        val colorGeneration: Long = 0,
        /** The session's user's own note about this user; null when there is none. */
        val personalNote: PersonalNote? = null,
        val isEditingPersonalNote: Boolean = false,
        val userCryptoInfoLoaded: Boolean = false,
        val userMXCrossSigningInfo: MXCrossSigningInfo? = null,
        val allDevicesAreTrusted: Boolean = false,
        val allDevicesAreCrossSignedTrusted: Boolean = false,
) : MavericksState {
    constructor(args: RoomMemberProfileArgs) : this(userId = args.userId, roomId = args.roomId)

    val profileOverrideDisplayName: String? get() = overrideDisplayName
    val profileOverrideAvatarUrl: String? get() = overrideAvatarUrl
}

/** A note the session's user keeps about another user, seen by nobody else. */
data class PersonalNote(val body: String)

/** What the session's user may do to the member, from the room's power levels. */
data class ActionPermissions(
        val canKick: Boolean = false,
        val canBan: Boolean = false,
        val canInvite: Boolean = false,
        val canRedact: Boolean = false,
        val canEditPowerLevel: Boolean = false,
)
