package im.vector.app.features.imagepack.edit

import android.net.Uri
import java.util.concurrent.CancellationException

/**
 * Copies the picked image into the editor's local dir and uses it as the
 * pack avatar draft.
 */
internal suspend fun ImagePackEditFragment.onPickedImageReady(uri: Uri) {
    val image = try {
        archiver.copyPickedImage(uri, localDir())
    } catch (failure: CancellationException) {
        throw failure
    } catch (failure: Throwable) {
        if (isAdded) displayErrorDialog(failure)
        return
    }
    editViewModel.packAvatarDraft = image
    // The draft is kept even when the view is gone; only rendering is skipped.
    if (view == null) return
    renderAvatar()
    requireActivity().invalidateOptionsMenu()
}
