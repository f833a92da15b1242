/*
 * Sends the pronoun list to the profile service and, while the fragment is attached, shows the new
 * summary or an error dialog.
 */
package im.vector.app.features.settings

import org.gallarel.android.sdk.api.session.profile.Pronoun
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

internal suspend fun VectorSettingsGeneralFragment.savePronouns(pronouns: List<Pronoun>) {
    val result = runCatching {
        (session.profileService() as DefaultProfileService).setPronouns(session.sessionParams.userId, pronouns)
    }
    if (isAdded) {
        // The loading view is hidden on both outcomes.
        hideLoadingView()
        result.fold(
                { updatePronounsSummary(pronouns) },
                { displayErrorDialog(it) }
        )
    }
}
