/*
 * Creates the export progress dialog and stores it on the fragment. It seeds the dialog with the
 * latest known progress and wires cancel to TelegramExportCancelAction.
 */
package im.vector.app.features.home.room.detail.composer

import im.vector.app.features.imagepack.edit.ImagePackProgressDialog
import im.voyage.app.R

class TelegramExportProgressRenderer(private val fragment: MessageComposerFragment) : () -> Unit {
    override fun invoke() {
        ImagePackProgressDialog(
            fragment.requireContext(), R.string.image_pack_exporting_title, TelegramExportCancelAction(fragment)
        )
                .also { fragment.telegramExportDialog = it }
                .apply {
                    // The dialog is updated only when progress exists and has a pack name;
                    // otherwise it keeps its initial state.
                    fragment.latestTelegramExportProgress?.let { progress ->
                        val done = progress.done
                        val total = progress.total
                        val packName = progress.packName
                        packName?.let { name ->
                            update(done, total, fragment.getString(R.string.image_pack_telegram_downloading, name, done, total))
                        }
                    }
                }

        // If the export already ended, the dialog just created is dismissed at once.
        if (fragment.telegramExportEnded) {
            fragment.dismissTelegramExportDialog()
        }
    }
}
