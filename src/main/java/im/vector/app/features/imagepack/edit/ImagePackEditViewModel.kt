package im.vector.app.features.imagepack.edit

import androidx.lifecycle.ViewModel
import java.io.File

/**
 * What the pack editor holds across configuration changes: the pack's fields as edited and the
 * folders of imported drafts, deleted when the editor is gone.
 */
class ImagePackEditViewModel : ViewModel() {
    var loaded = false
    val images = mutableListOf<EditableImage>()
    var packName: String? = null
    var packUsage: List<String>? = null
    var packAvatarUrl: String? = null
    var packAvatarDraft: LocalImage? = null
    var forceLegacy = false
    var telegramSet: Any? = null
    var telegramStickers: Map<String, Any> = emptyMap()
    /** The pack content as last loaded or saved, to tell unsaved edits. */
    var savedContent: String? = null
    val draftDirs = mutableListOf<File>()

    override fun onCleared() {
        draftDirs.forEach { runCatching { it.deleteRecursively() } }
    }
}
