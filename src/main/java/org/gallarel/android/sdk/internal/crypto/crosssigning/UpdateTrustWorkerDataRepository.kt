package org.gallarel.android.sdk.internal.crypto.crosssigning

import java.io.File

/** Keeps the user lists handed to the trust update work in files under the session's folder. */
internal class UpdateTrustWorkerDataRepository(private val workingDirectory: File) {
    /** The user ids kept in [filename], one a line, or null when it is gone. */
    fun getParam(filename: String): List<String>? = File(workingDirectory, filename).takeIf { it.exists() }?.readLines()?.filter { it.isNotBlank() }

    fun delete(filename: String) {
        File(workingDirectory, filename).delete()
    }
}
