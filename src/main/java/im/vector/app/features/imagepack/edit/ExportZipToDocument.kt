/*
 * Suspending export step for runExport that moves the blocking copy of the produced zip onto the
 * IO dispatcher.
 */
package im.vector.app.features.imagepack.edit

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class ExportZipToDocument(
        private val fragment: ImagePackEditFragment,
        private val uri: Uri
) : suspend (File) -> Unit {
    override suspend fun invoke(zip: File) {
        withContext(Dispatchers.IO) { ExportZipCopy(fragment, uri, zip)() }
    }
}
