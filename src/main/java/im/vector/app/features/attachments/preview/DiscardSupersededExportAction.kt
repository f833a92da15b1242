package im.vector.app.features.attachments.preview

import timber.log.Timber

/**
 * Deletes the current attachment's file when it is an edited export with a
 * recorded original, logging any failure.
 */
internal class DiscardSupersededExportAction(
        private val fragment: AttachmentsPreviewFragment,
) : (AttachmentsPreviewViewState) -> Unit {
    override fun invoke(state: AttachmentsPreviewViewState) {
        val attachment = state.attachments.getOrNull(state.currentAttachmentIndex) ?: return
        // Only attachments with an entry in editRecords are deleted, so a file without an edit
        // record is left in place.
        if (!state.editRecords.containsKey(attachment.queryUri)) return
        // A failed delete is only logged and never interrupts the caller.
        runCatching { fragment.requireContext().contentResolver.delete(attachment.queryUriAndroid, null, null) }
                .onFailure { Timber.w(it, "Could not delete superseded export") }
    }
}
