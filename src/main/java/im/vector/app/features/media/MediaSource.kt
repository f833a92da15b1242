package im.vector.app.features.media

import android.net.Uri
import java.io.File

/** Where the bytes of a shown attachment can be read from. */
sealed class MediaSource {
    /** A file of the app's: a download, a kept copy or a file still being sent. */
    data class LocalFile(val file: File) : MediaSource()

    /** A content URI another app shares. */
    data class ContentUri(val uri: Uri) : MediaSource()
}
