/*
 * Uploads the picked image as the current user's avatar, then, only if the fragment is still
 * attached, hides the loading view and shows any failure in an error dialog.
 */
package im.vector.app.features.settings

import android.net.Uri
import im.vector.app.core.utils.getFilenameFromUri
import java.util.UUID
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

internal suspend fun VectorSettingsGeneralFragment.uploadAvatar(uri: Uri) {
    // A URI without a filename is named by a random UUID, and any thrown error goes to onFailure.
    runCatching {
        ((session as DefaultSession).profileService() as DefaultProfileService).updateAvatar(
                (session as DefaultSession).sessionParams.userId,
                uri.toString(),
                getFilenameFromUri(context, uri) ?: UUID.randomUUID().toString(),
        )
    }.fold(
            onSuccess = { if (isAdded) hideLoadingView() },
            onFailure = {
                if (isAdded) {
                    hideLoadingView()
                    displayErrorDialog(it)
                }
            },
    )
}
