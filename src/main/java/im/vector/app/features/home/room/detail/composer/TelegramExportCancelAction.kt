/*
 * Cancel callback that asks the composer view model to cancel the Telegram export.
 */
package im.vector.app.features.home.room.detail.composer

class TelegramExportCancelAction(private val fragment: MessageComposerFragment) : () -> Unit {
    override fun invoke() = fragment.messageComposerViewModel.handle(MessageComposerAction.CancelTelegramExport)
}
