package im.vector.app.features.roommemberprofile

import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

/** The banner to show for the model's user: the session's user's override, else [url]. */
internal fun resolvedProfileBanner(model: RoomMemberProfileViewModel, url: String?): ProfileOverrides.ProfileMedia? =
        ProfileOverrides.mediaOr(model.initialState.userId, url, ProfileKeys.BANNER_KEYS)

/** The banner address in [profile], else the one last cached for the model's user. */
internal fun bannerUrl(model: RoomMemberProfileViewModel, profile: Map<String, Any>): String? =
        (ProfileKeys.firstOf(profile, ProfileKeys.BANNER_KEYS) as? String)?.takeIf { it.isNotBlank() }
                ?: (model.session.profileService() as DefaultProfileService).getCachedBannerUrl(model.initialState.userId)

/** The user's pronouns and time zone, as last cached, on one line; null when neither is known. */
internal fun cachedProfileFieldsLine(model: RoomMemberProfileViewModel): String? {
    val service = model.session.profileService() as DefaultProfileService
    val userId = model.initialState.userId
    val parts = listOfNotNull(
            service.getCachedPronouns(userId)?.joinToString(", ") { it.summary }?.takeIf { it.isNotBlank() },
            service.getCachedTimezone(userId)?.takeIf { it.isNotBlank() },
    )
    return parts.joinToString(" · ").takeIf { it.isNotEmpty() }
}

/**
 * The user as their global [profile] shows them, where [base] (what the room knows) has no name or
 * avatar; the session's user's overrides win over both.
 */
internal fun globalProfileMatrixItem(profile: Map<String, Any>, base: MatrixItem): MatrixItem {
    val displayName = base.displayName ?: profile[ProfileKeys.DISPLAY_NAME] as? String
    val avatarUrl = base.avatarUrl ?: profile[ProfileKeys.AVATAR_URL] as? String
    return MatrixItem.UserItem(
            base.id,
            ProfileOverrides.displayNameOr(base.id, displayName),
            ProfileOverrides.avatarUrlOr(base.id, avatarUrl),
            avatarDecryption = ProfileOverrides.avatarDecryptionFor(base.id),
    )
}

/** Keeps runs of 3 or more line breaks of a note as blank lines when it is rendered as markdown. */
internal fun withBlankLinesKept(match: MatchResult): CharSequence = WithBlankLinesKeptLambda(match)
