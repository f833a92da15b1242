/*
 * A WorkManager worker whose params are read as UploadContentWorkerParams; it builds its task body
 * in injectWith from the session's component and hands it out through body(). body() reads a
 * lateinit field, so it throws until injectWith has set it.
 */
package org.gallarel.android.sdk.internal.session.content

import android.content.Context
import androidx.work.WorkerParameters
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.session.`DaggerAndroidSessionComponent$AndroidSessionComponentImpl`
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.worker.BackgroundTaskBody
import org.gallarel.android.sdk.internal.worker.SessionSafeCoroutineWorker

/** Uploads the media of one or more local echoes, then hands them on to be sent. */
internal class UploadContentWorker(
        context: Context,
        params: WorkerParameters,
        sessionManager: SessionManager
) : SessionSafeCoroutineWorker<UploadContentWorkerParams>(context, params, sessionManager, UploadContentWorkerParams::class.java) {
    lateinit var uploadContentTaskBody: UploadContentTaskBody

    override fun body(): BackgroundTaskBody<UploadContentWorkerParams> = uploadContentTaskBody

    override fun injectWith(injector: `DaggerAndroidSessionComponent$AndroidSessionComponentImpl`) {
        // One temporary file creator is shared by the URI resolver and the compressor.
        val temporaryFileCreator = injector.androidTemporaryFileCreator()
        // The file uploader, state tracker and echo repository come from the session component,
        // while the URI resolver and image compressor are built here.
        uploadContentTaskBody = UploadContentTaskBody(
                injector.fileUploader(),
                injector.defaultContentUploadStateTrackerProvider.get() as DefaultContentUploadStateTracker,
                AndroidContentUriResolver(applicationContext, temporaryFileCreator),
                ImageCompressor(temporaryFileCreator, injector.matrixComponent.matrixCoroutineDispatchers()),
                injector.localEchoRepositoryProvider.get() as LocalEchoRepository
        )
    }
}
