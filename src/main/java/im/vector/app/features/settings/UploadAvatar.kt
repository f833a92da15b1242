package im.vector.app.features.settings

import android.net.Uri
import dagger.hilt.EntryPoints
import java.util.UUID
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * Uploads the avatar, named by a random UUID when the URI yields no filename.
 */
private suspend fun VectorSettingsGeneralFragment.uploadAvatar(uri: Uri) {
    // Any failure from the upload ends up in an error dialog.
    runCatching {
        (session as DefaultSession).profileService().updateAvatar(
                (session as DefaultSession).sessionParams.userId,
                uri.toString(),
                EntryPoints.getFilenameFromUri(context, uri) ?: UUID.randomUUID().toString(),
        )
    }.fold(
            onSuccess = { if (isAdded) hideLoadingView() },
            onFailure = {
                if (isAdded) {
                    // The view is only touched if the fragment is still added after the upload.
                    hideLoadingView()
                    displayErrorDialog(it)
                }
            },
    )
}
