package im.vector.app.features.roomprofile.personalization

import im.vector.app.core.preference.VectorPreferenceCategoryWithAction
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

/**
 * Load the account's global display name, avatar and colour preference, then update the display name hint and the reset action.
 */
internal class LoadAccountProfileAction(private val fragment: RoomPersonalizationSettingsFragment) {
    suspend operator fun invoke() {
        // Global account display name + avatar
        val accountUser = runCatching { fragment.session.userService().resolveUser(fragment.session.sessionParams.userId) }.getOrNull()
                ?: fragment.session.userService().getUser(fragment.session.sessionParams.userId)
        // Blank names become null, matching how the room name is read, so a blank name on both
        // sides compares equal for the reset action.
        fragment.accountDisplayName = accountUser?.displayName?.takeIf { it.isNotBlank() }
        fragment.accountAvatarUrl = accountUser?.avatarUrl

        // Global account colour preference (from cache — no network call here)
        fragment.accountColor = (fragment.session.profileService() as DefaultProfileService)
                .getCachedColorPreference(fragment.session.sessionParams.userId)
        // Show the cached colour right away so the view does not wait on the server fetch below.
        fragment.refreshProfileColor()

        // Fetch the profile from the server; failures are ignored.
        runCatching { fragment.session.profileService().getProfile(fragment.session.sessionParams.userId) }

        // The fetch suspends, and the fragment may be detached by the time it returns.
        if (!fragment.isAdded) return

        // Read the cached colour preference again after the fetch.
        fragment.accountColor = (fragment.session.profileService() as DefaultProfileService)
                .getCachedColorPreference(fragment.session.sessionParams.userId)
        fragment.refreshProfileColor()

        // Placeholder hint for the display name field
        fragment.getDisplayNamePreference().setOnBindEditTextListener { editText ->
            editText.hint = fragment.accountDisplayName
                    ?: fragment.getDisplayNamePreference().text
                    ?: fragment.session.myUserId
            // The hint falls back from account name to room name to user ID.
            editText.setSingleLine()
        }
        // The reset action is enabled only when something differs from the account profile.
        (fragment.findPreference<VectorPreferenceCategoryWithAction>("SETTINGS_ROOM_PERSONALIZATION_CATEGORY_KEY"))?.let { category ->
            category.isActionEnabled = !(fragment.currentDisplayName == fragment.accountDisplayName &&
                    fragment.currentAvatarUrl == fragment.accountAvatarUrl &&
                    fragment.currentColor == null)
            category.notifyChanged()
        }
    }
}
