package im.vector.app.features.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

internal suspend fun VectorSettingsGeneralFragment.refreshProfileFields(scope: CoroutineScope) {
    // Errors are ignored; the summaries are refreshed either way
    runCatching {
        (session.profileService() as DefaultProfileService).getProfile(session.sessionParams.userId)
    }
    // runCatching also swallows cancellation; this rethrows it before the summaries are touched
    // from a cancelled scope.
    scope.ensureActive()
    updateProfileFieldSummaries()
}
