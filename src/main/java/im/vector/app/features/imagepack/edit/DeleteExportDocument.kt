/*
 * Removes the document at the given URI through the document provider; runExport receives it next
 * to the export step.
 */
package im.vector.app.features.imagepack.edit

import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract

internal class DeleteExportDocument(
        private val fragment: ImagePackEditFragment,
        private val uri: Uri
) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Provider failures are swallowed, so this step never throws.
            runCatching { DocumentsContract.deleteDocument(fragment.requireContext().contentResolver, uri) }
        }
    }
}
