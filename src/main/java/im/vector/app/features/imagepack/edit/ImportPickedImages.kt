package im.vector.app.features.imagepack.edit

import java.io.File
import java.util.concurrent.CancellationException

/**
 * Process every queued pick one at a time. Archives contribute their
 * extracted images, any other pick is copied as a single image. A failing
 * pick doesn't stop the batch; the first failure is shown once all picks
 * are done.
 */
internal suspend fun ImagePackEditFragment.importPickedImages() {
    // Loading is shown before the first pick is processed.
    controller.setLoading(true)
    refresh()
    var firstError: Throwable? = null
    // The queue is checked again each pass, so picks added during the import are handled too.
    while (pendingPicks.isNotEmpty()) {
        val uri = pendingPicks.removeFirst()
        try {
            if (isZip(uri)) {
                val draft = archiver.extractDraft(uri)
                editViewModel.draftDirs += File(draft.dir)
                appendDrafts(draft.images, emptyList())
            } else {
                val image = archiver.copyPickedImage(uri, localDir())
                appendDrafts(listOf(image), emptyList())
            }
        } catch (failure: CancellationException) {
            // Cancellation ends the batch, leaving any remaining picks in the queue.
            throw failure
        } catch (failure: Throwable) {
            // Remember the first failure; keep importing the rest of the batch so a
            // single bad file doesn't cost the user the others.
            if (firstError == null) firstError = failure
        }
        // Refresh the images group as each pick lands so newly-imported
        // images appear progressively rather than all at once at
        // the end of a multi-pick session. The view may have been
        // torn down across a suspend point.
        if (view != null) {
            refresh()
            requireActivity().invalidateOptionsMenu()
        }
    }
    // Final refresh drops the loading state
    controller.setLoading(false)
    if (view != null) {
        refresh()
        requireActivity().invalidateOptionsMenu()
        // The error is shown only while a view exists; otherwise it is dropped.
        firstError?.let { displayErrorDialog(it) }
    }
}
