package org.gallarel.android.sdk.internal.crypto.crosssigning

import java.io.File

/** Keeps the user lists handed to the trust update work in files under the session's folder. */
internal class UpdateTrustWorkerDataRepository(private val workingDirectory: File)
