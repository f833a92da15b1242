/*
 * Loads the user's banner URL and stores it both in the fragment field and in the banner
 * preference, then redraws that preference.
 */
package im.vector.app.features.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

internal suspend fun VectorSettingsGeneralFragment.refreshBanner(scope: CoroutineScope) {
    // A failed lookup clears the banner
    val url = runCatching {
        (session.profileService() as DefaultProfileService).getBannerUrl(session.sessionParams.userId).value
    }.getOrNull()
    // Throws and stops here if the scope was cancelled during the lookup, so nothing is
    // overwritten.
    scope.ensureActive()
    currentBannerUrl = url
    mUserBannerPreference.mxcUrl = url
    mUserBannerPreference.refreshUi()
}
