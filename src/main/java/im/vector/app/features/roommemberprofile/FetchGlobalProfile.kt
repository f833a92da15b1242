package im.vector.app.features.roommemberprofile

import com.airbnb.mvrx.Success
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

/**
 * Fetches the user's global profile and updates state.
 *
 * When no profile is returned, falls back to [bestKnownMatrixItem] so the screen shows the
 * known data instead of loading forever.
 */
internal suspend fun RoomMemberProfileViewModel.fetchGlobalProfile() {
    val result = globalProfile()

    // This still marks the item as Success. Banner, profile JSON, status and bio keep their
    // previous values.
    if (result == null) {
        setState { copy(userMatrixItem = Success(bestKnownMatrixItem())) }
        return
    }

    // Merge display name and avatar fields into MatrixItem.
    setState {
        // One state update, so the item, banner, JSON, status and bio change together.
        copy(
                userMatrixItem = Success(globalProfileMatrixItem(result, bestKnownMatrixItem())),
                globalBannerMedia = resolvedProfileBanner(this@fetchGlobalProfile, bannerUrl(this@fetchGlobalProfile, result)),
                profileJson = result,
                profileFieldsLine = cachedProfileFieldsLine(this@fetchGlobalProfile),
                status = (session.profileService() as DefaultProfileService).getCachedStatus(initialState.userId),
                bio = (session.profileService() as DefaultProfileService).getCachedBio(initialState.userId)
        )
    }
}
