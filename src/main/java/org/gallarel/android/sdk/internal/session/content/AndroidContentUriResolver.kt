package org.gallarel.android.sdk.internal.session.content

import android.content.Context
import android.net.Uri
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator
import java.io.File
import java.io.InputStream

/** Reads the files the user picked, whether a content provider's or a plain file. */
class AndroidContentUriResolver(
        private val context: Context,
        private val temporaryFileCreator: AndroidTemporaryFileCreator
) {
    fun openInputStream(uri: Uri): InputStream? = context.contentResolver.openInputStream(uri)

    /** A copy of [uri] in a scratch file, for the steps that need a real file; null when it cannot be read. */
    suspend fun copyToFile(uri: Uri): File? {
        val input = openInputStream(uri) ?: return null
        val file = temporaryFileCreator.create()
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}
