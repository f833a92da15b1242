package im.vector.app.core.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * The display name the content provider gives [uri] (else the last path segment), or null when
 * there is none or [context] is gone.
 */
fun getFilenameFromUri(context: Context?, uri: Uri): String? {
    if (context != null && uri.scheme == "content") {
        val name = runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull()
        if (!name.isNullOrEmpty()) return name
    }
    return uri.lastPathSegment?.takeIf { it.isNotEmpty() }
}
