/*
 * Builds a state reducer that applies profile overrides captured at construction to a
 * RoomMemberProfileViewState. When invoked, it copies the state with the override name, avatar and
 * color, plus banner, status, bio and fields line read from the DefaultProfileService caches for
 * initialState.userId. userMatrixItem is rebuilt only when already loaded, so applying the reducer
 * never turns a pending load into a result.
 */
package im.vector.app.features.roommemberprofile

import com.airbnb.mvrx.Success
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

internal class ApplyProfileOverrideFieldsToState(
        private val sameForThemes: Boolean?,
        private val fields: Map<String, Any>?,
        private val model: RoomMemberProfileViewModel,
        private val hasOverrideName: Boolean,
        private val overrideName: String?,
        private val base: MatrixItem,
        private val hasOverrideAvatar: Boolean,
        private val overrideAvatar: String?,
        private val overrideColor: ColorPreference?
) : ((RoomMemberProfileViewState) -> RoomMemberProfileViewState) {
    override fun invoke(state: RoomMemberProfileViewState): RoomMemberProfileViewState {
        // A null sameForThemes keeps the flag already in state, so only an explicit true or false
        // changes it.
        val sameForThemesApplied = sameForThemes ?: state.profileColorSameForThemes
        // True only when fields is non-null with at least one entry; a null or empty map gives
        // false.
        val profileFields = (!fields.isNullOrEmpty())
        val media = resolvedProfileBanner(
                model,
                (model.session.profileService() as DefaultProfileService).getCachedBannerUrl(model.initialState.userId)
        )
        val status = (model.session.profileService() as DefaultProfileService).getCachedStatus(model.initialState.userId)
        val cachedBio = (model.session.profileService() as DefaultProfileService).getCachedBio(model.initialState.userId)
        return state.copy(
                profileColorSameForThemes = sameForThemesApplied,
                profileHasExtendedFields = profileFields,
                globalBannerMedia = media,
                status = status,
                bio = cachedBio,
                overrideDisplayName = overrideName,
                overrideAvatarUrl = overrideAvatar,
                overrideProfileColor = overrideColor,
                profileFieldsLine = cachedProfileFieldsLine(model),
                // The user item is only rebuilt once it has been loaded.
                userMatrixItem =
                        if (state.userMatrixItem is Success) {
                            // The has-flags choose the override even when its value is null:
                            // hasOverrideName true with overrideName null gives a null displayName
                            // instead of base.displayName. Avatar decryption data is attached only
                            // with an overridden avatar.
                            Success(
                                    MatrixItem.UserItem(
                                            model.initialState.userId,
                                            displayName = if (hasOverrideName) overrideName else base.displayName,
                                            avatarUrl = if (hasOverrideAvatar) overrideAvatar else base.avatarUrl,
                                            avatarDecryption = if (hasOverrideAvatar) ProfileOverrides.avatarDecryptionFor(model.initialState.userId) else null,
                                            profileColor = model.session.profileService().let { (it as DefaultProfileService).extendedProfileCache.getCachedOwnColorPreference(model.initialState.userId) }
                                    )
                            )
                        } else {
                            // Uninitialized, Loading or Fail are passed through unchanged.
                            state.userMatrixItem
                        }
        )
    }
}
