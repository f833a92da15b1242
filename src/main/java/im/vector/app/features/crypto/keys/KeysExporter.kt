package im.vector.app.features.crypto.keys

import android.content.Context
import android.net.Uri
import im.vector.app.core.dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.Session
import java.io.IOException

/**
 * Exports the session's room keys, encrypted with a passphrase, to a file the user picked.
 */
class KeysExporter(
        private val session: Session,
        private val context: Context,
        private val dispatchers: CoroutineDispatchers,
) {

    /** Writes the room keys encrypted with [password] to [uri]; throws when the file can't be written. */
    suspend fun export(password: String, uri: Uri) {
        withContext(dispatchers.io) {
            val data = session.cryptoService().exportRoomKeys(password)
            val output = context.contentResolver.openOutputStream(uri) ?: throw IOException("Cannot write to $uri")
            output.use { it.write(data) }
        }
    }
}
