/*
 * Copies a finished zip file byte for byte into the document at the target URI, blocking the
 * calling thread.
 */
package im.vector.app.features.imagepack.edit

import android.net.Uri
import im.vector.app.core.extensions.safeOpenOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

internal class ExportZipCopy(
        private val fragment: ImagePackEditFragment,
        private val uri: Uri,
        private val zip: File
) : () -> Unit {
    override fun invoke() {
        // A null stream becomes FileNotFoundException, so the caller sees a failure rather than a
        // silent no-op.
        val outputStream = fragment.requireContext().safeOpenOutputStream(uri) ?: throw FileNotFoundException(uri.toString())
        // Both streams are closed even if copying throws.
        outputStream.use { output -> FileInputStream(zip).use { input -> input.copyTo(output) } }
    }
}
