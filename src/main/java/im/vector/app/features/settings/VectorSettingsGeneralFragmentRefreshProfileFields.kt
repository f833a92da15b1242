package im.vector.app.features.settings

import androidx.preference.EditTextPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

internal suspend fun VectorSettingsGeneralFragment.refreshProfileFields(scope: CoroutineScope) {
    // Errors are ignored; the summaries are refreshed either way
    val profile = runCatching {
        (session.profileService() as DefaultProfileService).getProfile(session.sessionParams.userId)
    }
    // runCatching also swallows cancellation; this rethrows it before the summaries are touched
    // from a cancelled scope.
    scope.ensureActive()
    // The name the server holds: the stored user may still be the first sync's blank one.
    (profile.getOrNull()?.get(ProfileKeys.DISPLAY_NAME) as? String)?.let { name ->
        findPreference<EditTextPreference>(VectorSettingsGeneralFragment.SETTINGS_DISPLAY_NAME_PREFERENCE_KEY)?.apply { text = name; summary = name }
    }
    updateProfileFieldSummaries()
}
