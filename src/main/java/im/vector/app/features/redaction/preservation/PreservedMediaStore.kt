package im.vector.app.features.redaction.preservation

import android.content.Context
import java.io.File
import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Files of kept media.
 */
class PreservedMediaStore @Inject constructor(
        private val context: Context,
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
) {

    /** The folder of the media kept from room [roomId]. */
    fun roomDir(roomId: String): File = File(context.filesDir, "preserved_media/" + roomId.replace(Regex("[^A-Za-z0-9._-]"), "_"))

    /** Deletes all media kept from room [roomId]. */
    fun clearRoom(roomId: String) {
        roomDir(roomId).deleteRecursively()
    }
}
