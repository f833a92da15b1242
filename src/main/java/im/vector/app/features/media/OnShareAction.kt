package im.vector.app.features.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Получает файл текущего вложения и расшаривает его в главном потоке.
 */
internal suspend fun VectorAttachmentViewerActivity.onShareAction() {
    val provider = currentSourceProvider ?: return
    val file = provider.getFileForSharing(currentPosition) ?: return
    // Sharing touches the UI, so it runs on the main thread; a missing provider or file ends
    // silently.
    withContext(Dispatchers.Main) {
        shareFile(file)
    }
}
