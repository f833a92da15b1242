package im.vector.app.features.attachments.preview

import android.app.Activity
import androidx.core.view.isVisible
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import im.vector.app.features.attachments.preview.AttachmentPreviewItemsKt.detailsLoader

/**
 * Renders the preview for a new view state.
 *
 *  - With no attachments left the activity finishes with a cancelled result.
 *  - Otherwise both preview lists get the state, scroll to the current
 *    attachment when it changed, and the original-size toggle, the caption
 *    and the audio backdrop follow the current attachment.
 */
internal class InvalidateAction(
        private val fragment: AttachmentsPreviewFragment,
) : (AttachmentsPreviewViewState) -> Unit {
    override fun invoke(state: AttachmentsPreviewViewState) {
        // The menu is refreshed on every state so item visibility follows the current attachment.
        fragment.invalidateOptionsMenu()
        // Removing the last attachment cancels the whole preview instead of showing empty lists.
        if (state.attachments.isEmpty()) {
            fragment.requireActivity().setResult(Activity.RESULT_CANCELED)
            fragment.requireActivity().finish()
            return
        }
        fragment.attachmentMiniaturePreviewController.setData(state)
        fragment.attachmentBigPreviewController.setData(state)
        // Scrolls only when the index changes, so updates to other fields do not re-scroll the
        // lists.
        if (state.currentAttachmentIndex != fragment.lastScrolledIndex) {
            fragment.lastScrolledIndex = state.currentAttachmentIndex
            fragment.binding.attachmentPreviewerBigList.scrollToPosition(state.currentAttachmentIndex)
            // Keeps the snap listener's position in step with the programmatic scroll.
            fragment.bigListSnapListener?.snapPosition = state.currentAttachmentIndex
            fragment.binding.attachmentPreviewerMiniatureList.scrollToPosition(state.currentAttachmentIndex)
        }
        val attachment = state.attachments.getOrNull(state.currentAttachmentIndex)
        fragment.binding.attachmentPreviewerSendImageOriginalSize.apply {
            // Only offer the flag for attachments that would be compressed.
            isVisible = attachment != null && isCompressible(attachment)
            if (attachment != null && isVisible) {
                text = fragment.resources.getQuantityString(
                        if (attachment.type == ContentAttachmentData.Type.VIDEO) {
                            R.plurals.send_videos_with_original_size
                        } else {
                            R.plurals.send_images_with_original_size
                        },
                        1,
                )
                // Like the caption guard below, the flag marks this check as coming from state
                // rather than from the user.
                fragment.bindingKeepOriginalSize = true
                isChecked = state.stableIdOf(attachment) in state.keepOriginalSize
                fragment.bindingKeepOriginalSize = false
            }
        }
        // The caption follows the visible page so swiping shows each
        // attachment's own caption. The sync guard stops a state push from
        // re-running the binding watcher.
        state.attachments.getOrNull(state.currentAttachmentIndex)?.let { current ->
            val caption = state.captionOf(current)
            // Set only when different, so a state push matching the typed text does not reset the
            // cursor.
            if (fragment.binding.attachmentPreviewerCaption.text?.toString() != caption) {
                fragment.bindingCaption = true
                fragment.binding.attachmentPreviewerCaption.setText(caption)
                fragment.binding.attachmentPreviewerCaption.setSelection(caption.length)
                fragment.bindingCaption = false
            }
        }
        val audioUri = state.attachments.getOrNull(state.currentAttachmentIndex)
                ?.takeIf(::isAudioPreview)
                ?.queryUriAndroid
        // Stored first so a background load for an earlier attachment can tell it is stale.
        fragment.backdropUri = audioUri
        if (audioUri == null) {
            fragment.showAudioBackdrop(null)
        } else {
            // A cached entry shows at once; otherwise the details are loaded in the background.
            val details = AudioDetails.cached(audioUri, false)
            if (details != null) {
                fragment.showAudioBackdrop(details.backdrop)
            } else {
                val appContext = fragment.requireContext().applicationContext
                detailsLoader.execute {
                    // Load off the main thread; show the backdrop only if this
                    // attachment is still the current one.
                    val loaded = AudioDetails.load(appContext, audioUri)
                    // If the fragment's view is gone, view is null and the loaded backdrop is
                    // dropped.
                    fragment.view?.post {
                        if (fragment.backdropUri == audioUri) {
                            fragment.showAudioBackdrop(loaded?.backdrop)
                        }
                    }
                }
            }
        }
    }
}
