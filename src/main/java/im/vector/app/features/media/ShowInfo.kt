/*
 * Fills an open MediaInfoDialog with probed attachment details, probing on Dispatchers.IO and
 * rendering only if a source resolved and the dialog is still showing.
 */
package im.vector.app.features.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VectorAttachmentViewerActivity.showInfo(
        dialog: MediaInfoDialog,
        provider: BaseAttachmentProvider,
        position: Int,
        data: AttachmentData,
) {
    val infoMap = withContext(Dispatchers.IO) { probeMediaInfo(provider, position, data) }
    if (infoMap != null && dialog.dialog.isShowing) {
        dialog.fields.putAll(infoMap)
        dialog.render()
    }
}
