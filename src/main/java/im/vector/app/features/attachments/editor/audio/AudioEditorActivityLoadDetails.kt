package im.vector.app.features.attachments.editor.audio

import im.vector.app.features.attachments.preview.AudioDetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the audio details off the main thread and shows them. */
internal suspend fun AudioEditorActivity.loadDetailsAndShow() {
    // Only the load runs on Dispatchers.IO; showDetails runs back on the caller's context.
    showDetails(withContext(Dispatchers.IO) { AudioDetails.load(this@loadDetailsAndShow, sourceUri) })
}
