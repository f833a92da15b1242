package im.vector.app.features.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.profile.UserBio
import org.gallarel.android.sdk.internal.session.DefaultSession

// Formats the typed bio to HTML (with emotes) and saves it. An empty bio has
// no formatted body, and an empty result is saved as null.
internal suspend fun VectorSettingsGeneralFragment.saveTypedBiography(body: String) {
    // An empty body skips formatting, so formattedBody stays null.
    val trimmed = body.takeIf { it.isNotEmpty() }
    // If HTML conversion throws, formattedBody is null and the plain body is still saved.
    val formattedBody = trimmed?.let { withContext(Dispatchers.IO) { formatBiographyWithEmotes(it) } }
            ?.let { sequence ->
                runCatching {
                    (session as DefaultSession).roomService().computeFormattedHtml(sequence)
                }.getOrNull()
            }
    // The fragment may detach while formatting suspends; nothing is saved then.
    if (!isAdded) return
    val bio = UserBio(body, formattedBody).takeIf { !it.isEmpty() }
    saveBiography(bio)
}
