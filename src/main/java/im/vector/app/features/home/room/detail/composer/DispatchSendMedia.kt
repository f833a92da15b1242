package im.vector.app.features.home.room.detail.composer

import android.text.SpannableString
import im.vector.app.features.home.room.detail.RoomDetailAction
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData

/**
 * Dispatches a SendMedia action to the timeline view model, then clears the composer.
 */
internal class DispatchSendMedia(
    private val fragment: MessageComposerFragment,
    private val previewCaptions: List<String>?,
    private val attachments: List<ContentAttachmentData>,
    private val compressBeforeSending: Boolean,
    private val previewSpoilers: List<Boolean>,
) : (MessageComposerViewState) -> Unit {
    override fun invoke(state: MessageComposerViewState) {
        val reply = state.sendMode as? SendMode.Reply
        val replyToSend = reply?.timelineEvent
        val editToSend = (state.sendMode as? SendMode.Edit)?.timelineEvent
        // A null composer text is treated as empty, so no caption comes from it.
        val finalText: CharSequence = fragment.composer.text ?: ""
        // There is one entry per preview caption, with blank ones as null, so positions are kept.
        val slashCaptions = previewCaptions?.map { caption ->
            caption.takeIf { it.isNotBlank() }
                ?.let { SpannableString(fragment.emoteShortcodeProcessor.process(it, fragment.roomId)) }
        }
        // Caption used for command parsing: the last non-blank per-item caption, or the
        // composer text when there are no per-item captions.
        val slashCaptionPlain: CharSequence? = if (slashCaptions != null) {
            // This is null when every per-item caption is blank.
            slashCaptions.lastOrNull { it != null }
        } else {
            finalText.takeIf { it.isNotBlank() }
                ?.let { SpannableString(fragment.emoteShortcodeProcessor.process(it, fragment.roomId)) }
        }
        // Read before the composer is cleared below.
        val formattedFinalText = fragment.composer.getFormattedText()
        // The formatted body is only kept when it belongs to the caption being sent.
        val lastPreviewCaption = previewCaptions?.lastOrNull { it.isNotBlank() }
        // For example, with captions ["a", "", "b"] and composer text "b", the formatted body is
        // kept. With composer text "a" it is dropped.
        val captionFromComposer = slashCaptionPlain != null &&
            (previewCaptions == null || lastPreviewCaption == finalText.toString())
        val formattedCaptionText = formattedFinalText?.takeIf { captionFromComposer }

        // Without a formatted body, the caption may be converted from markdown.
        val autoMarkdown = slashCaptionPlain != null &&
            formattedCaptionText == null &&
            fragment.vectorPreferences.isMarkdownEnabled()
        val (caption, formattedCaption, useMarkdown) = when {
            // Slash commands in captions are only resolved in regular send mode.
            slashCaptionPlain == null || state.sendMode !is SendMode.Regular -> {
                Triple(slashCaptionPlain, formattedCaptionText, autoMarkdown)
            }
            else -> {
                val resolution = fragment.messageComposerViewModel.resolveCaptionCommand(
                    slashCaptionPlain,
                    formattedCaptionText,
                    state.isInThreadTimeline,
                )
                when (resolution) {
                    is CaptionCommandResolution.Caption ->
                        Triple(resolution.text, resolution.formatted, resolution.autoMarkdown)
                    // The command was already executed, so the media goes without a caption.
                    CaptionCommandResolution.CommandExecuted -> Triple(null, null, false)
                }
            }
        }
        // Sent before the composer is cleared, so the action carries the values read from it
        // above.
        fragment.timelineViewModel.handle(
            RoomDetailAction.SendMedia(
                attachments,
                compressBeforeSending,
                replyToSend,
                caption,
                formattedCaption,
                useMarkdown,
                editToSend?.eventId,
                slashCaptions,
                previewSpoilers,
            ),
        )
        // The composer is reset only if something in it was used: an edit, a reply, a caption or
        // non-blank text. Otherwise it is left as it is.
        if (editToSend != null || replyToSend != null || slashCaptionPlain != null || finalText.isNotBlank()) {
            // Raised before the text is cleared and the mode is reset below.
            fragment.suppressStaleComposerRender = true
            (fragment.composer.views.composerEditText as ComposerEditText).setTextProgrammatically("")
            fragment.composer.renderComposerMode(MessageComposerMode.Normal(""))
            fragment.messageComposerViewModel.handle(MessageComposerAction.OnAttachmentsSent)
        }
    }
}
