package im.vector.app.features.roommemberprofile

import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.room.powerlevels.UserPowerLevel

sealed class RoomMemberProfileAction : VectorViewModelAction {
    /** Bans the member, or lifts their ban; [clear] asks to redact their messages too. */
    data class BanOrUnbanUser(val reason: String?, val clear: Boolean) : RoomMemberProfileAction()

    /** Removes the member from the room, or withdraws their invite; [redact] asks to redact their messages too. */
    data class KickUser(val reason: String?, val redact: Boolean) : RoomMemberProfileAction()

    /** Ignores the user, or stops ignoring them. */
    object IgnoreUser : RoomMemberProfileAction()

    object ReportUser : RoomMemberProfileAction()

    /** Gives the member [newValue]; with [askForValidation], a change that can't be undone asks first. */
    data class SetPowerLevel(val currentValue: UserPowerLevel.Value, val newValue: Int, val askForValidation: Boolean) : RoomMemberProfileAction()

    /** Keeps [text] as the session's user's note about the user (a blank one drops it), and leaves editing. */
    data class SetPersonalNote(val text: String) : RoomMemberProfileAction()

    object StartEditingPersonalNote : RoomMemberProfileAction()

    object StopEditingPersonalNote : RoomMemberProfileAction()

    /** Shows the user under [name] for the session's user alone; null shows their own name again. */
    data class SetProfileOverrideDisplayName(val name: String?) : RoomMemberProfileAction()

    /** Shows the user with the picture at [uri] (uploaded, encrypted) for the session's user alone; null drops it. */
    data class SetProfileOverrideAvatar(val uri: String?, val fileName: String?) : RoomMemberProfileAction()

    /** Shows the user's name in [color] for the session's user alone; null drops it. */
    data class SetProfileOverrideColor(val color: ColorPreference?) : RoomMemberProfileAction()
}
