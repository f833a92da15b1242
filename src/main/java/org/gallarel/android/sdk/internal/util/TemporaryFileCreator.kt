package org.gallarel.android.sdk.internal.util

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/** Makes the scratch files that media compression and upload work on. */
interface TemporaryFileCreator {
    suspend fun create(): File
}

/** Creates each scratch file under the app's cache folder, with a random name. */
class AndroidTemporaryFileCreator(private val context: Context) : TemporaryFileCreator {
    override suspend fun create(): File = withContext(Dispatchers.IO) {
        File.createTempFile(UUID.randomUUID().toString(), null, context.cacheDir).apply { mkdirs() }
    }
}
