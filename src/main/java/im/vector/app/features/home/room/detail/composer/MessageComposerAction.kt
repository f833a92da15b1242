/*
 * Lists the requests that the composer view passes to MessageComposerViewModel.handle. They cover
 * sending text or an `s/old/new/` correction, switching between regular, edit, quote and reply
 * modes, and reporting text changes. Others confirm a slash command or a mass redaction, or report
 * sent attachments or a cancelled Telegram export.
 */
package im.vector.app.features.home.room.detail.composer

import im.vector.app.core.platform.VectorViewModelAction
import im.vector.app.features.command.ParsedCommand

/**
 * What the composer view asks of [MessageComposerViewModel].
 */
sealed class MessageComposerAction : VectorViewModelAction {
    data class SendMessage(val text: CharSequence, val formattedText: String?, val autoMarkdown: Boolean) : MessageComposerAction()
    data class EnterEditMode(val eventId: String) : MessageComposerAction()
    data class EnterQuoteMode(val eventId: String) : MessageComposerAction()
    data class EnterReplyMode(val eventId: String) : MessageComposerAction()
    data class EnterRegularMode(val fromSharing: Boolean) : MessageComposerAction()
    data class OnTextChanged(val text: CharSequence) : MessageComposerAction()
    data class SlashCommandConfirmed(val parsedCommand: ParsedCommand) : MessageComposerAction()

    /** `s/old/new/` on the event [targetEventId]: its corrected text [newBody] (and HTML [formattedBody]). */
    data class SendSedReplacement(val targetEventId: String, val newBody: CharSequence, val formattedBody: String?) : MessageComposerAction()
    /**
     * Carries the user, delay and range of a ShowMassRedactConfirmation back unchanged once the
     * user accepts its dialog.
     */
    data class ConfirmMassRedact(val userId: String, val delayMs: Long, val range: Int?) : MessageComposerAction()
    object OnAttachmentsSent : MessageComposerAction()
    object CancelTelegramExport : MessageComposerAction()
}
