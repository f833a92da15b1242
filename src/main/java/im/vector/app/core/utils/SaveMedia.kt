/*
 * Copies a local file into the shared Downloads on the IO dispatcher, so a caller on the main
 * thread does not wait on disk work. The SDK level picks the path: from Android 10 a media store
 * row is inserted and the file streamed into it, before that the file is copied straight into the
 * public Downloads directory.
 */
package im.vector.app.core.utils

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import im.vector.app.features.notifications.NotificationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Copies [file] to the device's Downloads under [title] with [mediaMimeType]: through the media store
 * from Android 10 on, into the public Downloads folder before. Throws when the copy fails.
 */
suspend fun saveMedia(
        context: Context,
        file: File,
        title: String,
        mediaMimeType: String?,
        notificationUtils: NotificationUtils,
        currentTimeMillis: Long,
) = withContext(Dispatchers.IO) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, title)
            put(MediaStore.MediaColumns.MIME_TYPE, mediaMimeType)
            // DATE_ADDED takes seconds while DATE_TAKEN takes milliseconds: a currentTimeMillis of
            // 5,900 stores 5 and 5,900.
            put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis / 1000)
            put(MediaStore.MediaColumns.DATE_TAKEN, currentTimeMillis)
        }
        val resolver = context.contentResolver
        // A null row from insert ends the call with an IllegalStateException from error before
        // anything is written.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: error("Cannot create $title")
        resolver.openOutputStream(uri)?.use { output -> file.inputStream().use { it.copyTo(output) } } ?: error("Cannot write $title")
    } else {
        @Suppress("DEPRECATION")
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // overwrite = true replaces a file of the same name that is already there.
        file.copyTo(File(dir, title), overwrite = true)
    }
}
