/*
 * Saves the image pack being edited in an ImagePackEditFragment and reports failures to the user.
 * run wraps saveContent, which uploads local images, builds the content and writes it to either
 * the account pack or the room's state. Afterwards it either finishes the activity or notifies the
 * fragment. Error dialogs appear only while the fragment is added, and the options menu is
 * refreshed in every outcome.
 */
package im.vector.app.features.imagepack.edit

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.voyage.app.R
import java.util.concurrent.CancellationException

/**
 * Handles the saving of content inside the fragment.
 */
internal class ImagePackEditSave(
        private val fragment: ImagePackEditFragment,
        private val roomId: String?,
        private val finishAfter: Boolean,
) {
    /**
     * Runs an asynchronous task to save the content of the fragment and updates the UI.
     */
    suspend fun run() {
        try {
            saveContent()
        } catch (err: CancellationException) {
            // Don't report cancellation to the user
            throw err
        } catch (err: Throwable) {
            // A detached fragment has no context for a dialog, so in that case the failure is
            // dropped without telling the user.
            if (fragment.isAdded) {
                when (err) {
                    is ImagePackEventTooLarge -> {
                        MaterialAlertDialogBuilder(fragment.requireContext())
                                .setMessage(R.string.image_pack_event_too_large)
                                .setPositiveButton(R.string.ok,
                                        null
                                )
                                .show()
                    }
                    else -> {
                        fragment.displayErrorDialog(err)
                    }
                }
            }
        } finally {
            // Runs after success, failure and rethrown cancellation alike.
            invalidateOptionsMenu()
        }
    }

    /**
     * Saves the content of the fragment.
     */
    private suspend fun saveContent() {
        // Ordered before buildContent, so any image fields set by the uploads are in place when
        // the content is built.
        fragment.uploadLocalImages()
        val content = fragment.buildContent()
        val stickers = fragment.telegramStickersToSave()
        if (roomId == null) fragment.repository.saveAccountPack(content) else {
            // When a Telegram set is present, it and its stickers are nested under a custom key
            // beside the pack content. Otherwise no extra children are sent.
            fragment.repository.saveRoomPack(
                    roomId = roomId,
                    stateKey = fragment.pageArgs.stateKey,
                    content = content,
                    state = true,
                    forceLegacy = fragment.editViewModel.forceLegacy,
                    unknownChildren = fragment.editViewModel.telegramSet?.let { set ->
                        mapOf("im.voyage.telegram" to
                                mapOf("set" to set, "stickers" to stickers))
                    }
            )
        }
        // Only reached after the save call returns, so a failed save leaves the view model's
        // previous sticker list untouched.
        fragment.editViewModel.telegramStickers = stickers
        // Finishing the activity takes priority. onSaved is only called while the fragment still
        // has a view.
        if (finishAfter) {
            fragment.activity?.finish()
        } else if (fragment.view != null) {
            fragment.onSaved(content)
        }
    }

    /**
     * Invalidates the options menu if the fragment is currently attached to a view.
     */
    private fun invalidateOptionsMenu() {
        if (fragment.view != null) {
            fragment.requireActivity().invalidateOptionsMenu()
        }
    }
}
