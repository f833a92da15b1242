/*
 * Passes a room's request for its file uploads to GetUploadsTask, always with the room id this
 * service was built for.
 */
package org.gallarel.android.sdk.internal.session.room.uploads

import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.room.uploads.GetUploadsResult
import org.gallarel.android.sdk.api.session.room.uploads.UploadsService

internal class DefaultUploadsService(
        private val roomId: String,
        private val getUploadsTask: GetUploadsTask,
        private val cryptoService: CryptoService,
) : UploadsService {
    /**
     * The returned page, next token and has-more flag are exactly what the task computed.
     */
    override suspend fun getUploads(numberOfEvents: Int, since: String?): GetUploadsResult =
            getUploadsTask.execute(roomId, numberOfEvents, since)
}
