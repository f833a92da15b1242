/*
 * Runs one image pack export as a suspending task. The fragment's archiver zips the given images
 * together with the pack usage, the avatar draft file and the avatar URL, and shows progress text
 * as it goes. The zip is handed to write, then its parent folder is deleted, and the user sees
 * either a dialog listing skipped shortcodes or a done toast. Errors run onAbort and show an error
 * dialog, while cancellation runs onAbort and is rethrown. The export screen is hidden afterwards
 * whenever the fragment still has a view.
 */
package im.vector.app.features.imagepack.edit

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.utils.toast
import im.voyage.app.R
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.io.deleteRecursively
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImagePackExportTask(
        private val fragment: ImagePackEditFragment,
        private val exportImages: List<EditableImage>,
        private val write: suspend (File) -> Unit,
        private val onAbort: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(cs: CoroutineScope) {
        try {
            val exported = fragment.archiver.exportPack(
                    fragment.exportName(),
                    fragment.editViewModel.packUsage,
                    exportImages,
                    fragment.editViewModel.packAvatarDraft?.file,
                    fragment.editViewModel.packAvatarUrl,
            ) { progress, max ->
                fragment.lifecycleScope.launch {
                    // Progress is posted to the lifecycle scope and dropped once the view is gone.
                    if (fragment.view != null) fragment.views.imagePackExportProgress.text =
                            fragment.getString(R.string.image_pack_exporting, progress, max)
                }
            }
            try {
                write(exported.zipFile)
            } finally {
                // Removes the zip's whole parent folder even when write throws, and ignores any
                // deletion errors.
                runCatching { exported.zipFile.parentFile?.deleteRecursively() }
            }
            if (fragment.isAdded) {
                if (exported.skippedShortcodes.isNotEmpty()) {
                    MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                        setTitle(R.string.image_pack_export)
                        setMessage(
                                fragment.getString(
                                        R.string.image_pack_export_skipped,
                                        exported.skippedShortcodes.joinToString(", ")
                                )
                        )
                        setPositiveButton(R.string.ok, null)
                    }.show()
                } else {
                    toast(fragment.requireContext(), fragment.getString(R.string.image_pack_export_done))
                }
            }
        } catch (e: CancellationException) {
            runCatching(onAbort)
            // Caught before Throwable, so cancellation skips the error dialog and still
            // propagates.
            throw e
        } catch (e: Throwable) {
            runCatching(onAbort)
            if (fragment.isAdded) {
                fragment.displayErrorDialog(e)
            }
        } finally {
            if (fragment.isAdded && fragment.view != null) fragment.hideExportScreen()
        }
    }
}
