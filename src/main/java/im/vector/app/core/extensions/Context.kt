package im.vector.app.core.extensions

import android.content.Context
import android.net.Uri
import java.io.OutputStream

/**
 * Opens [uri] to be written over; null when it cannot be opened.
 */
fun Context.safeOpenOutputStream(uri: Uri): OutputStream? =
        runCatching { contentResolver.openOutputStream(uri, "wt") }.getOrNull()
