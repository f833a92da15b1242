package im.vector.app.features.attachments.preview

/**
 * Posts to the big preview list so the work runs after the list has been
 * laid out again with the new configuration.
 */
internal class OnConfigurationChangedAction(
        private val fragment: AttachmentsPreviewFragment,
) : (AttachmentsPreviewViewState) -> Boolean {
    override fun invoke(state: AttachmentsPreviewViewState): Boolean {
        // Returns false when the runnable could not be queued; the state is the one captured at
        // this call.
        return fragment.binding.attachmentPreviewerBigList.post {
            // Re-align the list with the current attachment.
            fragment.binding.attachmentPreviewerBigList.scrollToPosition(state.currentAttachmentIndex)
        }
    }
}
