/*
 * Copies my room member content into the fragment's current avatar, name and colour, then shows
 * them in the avatar preference, the display name field and the personalization category. The
 * reset action there is enabled only when the room name or avatar differs from the account values
 * set by LoadAccountProfileAction, or when a room colour is set.
 */
package im.vector.app.features.roomprofile.personalization

import im.vector.app.core.preference.VectorPreferenceCategoryWithAction
import org.gallarel.android.sdk.api.session.room.model.RoomMemberContent
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.api.util.toMatrixItem

/**
 * Apply my [RoomMemberContent] in this room to the fragment state,
 * and show the current values in the UI.
 */
internal class ObserveMyMembershipAction(private val fragment: RoomPersonalizationSettingsFragment) {
    suspend operator fun invoke(content: RoomMemberContent) {
        fragment.memberContentLoaded = true
        // An empty avatar URL and a blank name both become null, so they match an unset account
        // value in the reset check.
        fragment.currentAvatarUrl = content.avatarUrl?.takeIf { it.isNotEmpty() }
        fragment.currentDisplayName = content.displayName?.takeIf { it.isNotBlank() }
        fragment.currentColor = content.effectiveColorPreference()
        fragment.refreshProfileColor()

        // refresh UI
        val avatarRenderer = fragment.avatarPreference
        val matrixItem = User(fragment.session.sessionParams.userId, fragment.currentDisplayName, fragment.currentAvatarUrl).toMatrixItem()
        avatarRenderer.userItem = matrixItem
        // Rendering happens only when the avatar view exists.
        avatarRenderer.mAvatarView?.let {
            avatarRenderer.avatarRenderer.render(matrixItem, it)
        }
        fragment.getDisplayNamePreference().also {
            it.setText(fragment.currentDisplayName)
            // Without a room name, the summary shows the user ID.
            it.summary = fragment.currentDisplayName ?: fragment.session.sessionParams.userId
        }
        (fragment.findPreference<VectorPreferenceCategoryWithAction>("SETTINGS_ROOM_PERSONALIZATION_CATEGORY_KEY"))?.let { category ->
            category.isActionEnabled = !(fragment.currentDisplayName == fragment.accountDisplayName &&
                    fragment.currentAvatarUrl == fragment.accountAvatarUrl &&
                    fragment.currentColor == null)
            category.notifyChanged()
        }
    }
}
