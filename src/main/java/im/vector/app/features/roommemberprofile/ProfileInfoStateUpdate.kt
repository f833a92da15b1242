/*
 * Provides a state reducer that marks the given MatrixItem as loaded and refreshes the
 * profile-derived fields. The banner and profileJson come from the optional profile map, while the
 * fields line, status and bio come from service caches.
 */
package im.vector.app.features.roommemberprofile

import com.airbnb.mvrx.Success
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

internal class ProfileInfoStateUpdate(
        private val item: MatrixItem,
        private val profile: Map<String, Any>?,
        private val model: RoomMemberProfileViewModel
) : ((RoomMemberProfileViewState) -> RoomMemberProfileViewState) {
    override fun invoke(state: RoomMemberProfileViewState): RoomMemberProfileViewState {
        // Wrapped in Success whatever the previous state.
        val userMatrixItem = Success(item)
        // A null profile keeps the previous banner and, below, the previous profileJson.
        val globalBannerMedia = profile?.let { resolvedProfileBanner(model, bannerUrl(model, it)) }
                ?: state.globalBannerMedia
        val profileJson = profile ?: state.profileJson
        val status = (model.session.profileService() as DefaultProfileService).getCachedStatus(model.initialState.userId)
        val cachedBio = (model.session.profileService() as DefaultProfileService).getCachedBio(model.initialState.userId)
        return state.copy(
                userMatrixItem = userMatrixItem,
                globalBannerMedia = globalBannerMedia,
                profileJson = profileJson,
                profileFieldsLine = cachedProfileFieldsLine(model),
                status = status,
                bio = cachedBio
        )
    }
}
