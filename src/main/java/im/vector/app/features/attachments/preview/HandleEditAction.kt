package im.vector.app.features.attachments.preview

import android.content.Intent
import android.os.Build
import im.vector.app.features.attachments.editor.audio.AudioEditorActivity
import im.vector.app.features.attachments.editor.audio.AudioEditorEdits
import im.vector.app.features.attachments.editor.image.ImageEditorActivity
import im.vector.app.features.attachments.editor.image.ImageEditorEdits
import im.vector.app.features.attachments.editor.video.VideoEditorActivity
import im.vector.app.features.attachments.editor.video.VideoEditorEdits

/**
 * Opens the editor for the current attachment.
 *
 *  - Audio (from API 18) goes to [AudioEditorActivity].
 *  - Attachments that are neither video-editable nor animated go to
 *    [ImageEditorActivity].
 *  - Everything else goes to [VideoEditorActivity], together with the
 *    compression target size when one is set.
 */
internal class HandleEditAction(
        private val fragment: AttachmentsPreviewFragment,
) : (AttachmentsPreviewViewState) -> Unit {
    override fun invoke(state: AttachmentsPreviewViewState) {
        val attachment = state.attachments.getOrNull(state.currentAttachmentIndex) ?: return
        // Editing always starts from the original, even when the attachment
        // is already an edited export.
        val record = state.editRecords[attachment.queryUri]
        val source = record?.original ?: attachment
        fragment.pendingEditOriginal = source
        // Pause playback before the editor takes over.
        fragment.videoControls?.suspendPlayback()
        val uri = source.queryUriAndroid
        // The animated format comes from the displayed attachment, not from the original being
        // edited.
        val format = fragment.animatedFormatOf(attachment)
        // Audio editing needs API 18; below that, audio falls through to the image-or-video
        // checks.
        val hasAudioEditor = isAudioPreview(attachment) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
        if (hasAudioEditor) {
            val audioIntent = Intent(fragment.requireContext(), AudioEditorActivity::class.java).apply {
                putExtra("EXTRA_SOURCE_URI", uri.toString())
                putExtra("EXTRA_DISPLAY_NAME", attachment.name)
                // If the stored edits belong to another editor type, the cast yields null and the
                // editor starts with no prior edits.
                putExtra("EXTRA_EDITS", record?.edits as? AudioEditorEdits)
            }
            fragment.audioEditorActivityResultLauncher.launch(audioIntent)
            return
        }
        // Anything neither video-editable nor animated, including audio below API 18, opens the
        // image editor.
        if (!isVideoEditable(attachment) && format == null) {
            fragment.imageEditorActivityResultLauncher.launch(
                    ImageEditorActivity.newIntent(
                            fragment.requireContext(),
                            uri,
                            attachment.name,
                            attachment.safeMimeType,
                            record?.edits as? ImageEditorEdits,
                            null,
                            null,
                    )
            )
            return
        }
        // Pass the active compression target on to the editor; without
        // settings no target is sent.
        val target = state.compressionSettings[state.stableIdOf(attachment)]?.let { s ->
            val w = s.width
            val h = s.height
            // A target is sent only when both width and height are set; a size with one missing
            // dimension is dropped.
            if (w == null || h == null) null else w.toInt() to h.toInt()
        }
        val videoIntent = Intent(fragment.requireContext(), VideoEditorActivity::class.java).apply {
            putExtra("EXTRA_SOURCE_URI", uri.toString())
            putExtra("EXTRA_DISPLAY_NAME", attachment.name)
            putExtra("EXTRA_EDITS", record?.edits as? VideoEditorEdits)
            // A null format name marks a plain video rather than an animated image.
            putExtra("EXTRA_ANIMATED_FORMAT", format?.name)
            // The target extras are left out entirely, not sent empty, when no target applies.
            if (target != null) {
                putExtra("EXTRA_TARGET_WIDTH", target.first)
                putExtra("EXTRA_TARGET_HEIGHT", target.second)
            }
        }
        fragment.videoEditorActivityResultLauncher.launch(videoIntent)
    }
}
