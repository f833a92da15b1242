package org.gallarel.android.sdk.api.session.room.uploads

import org.gallarel.android.sdk.api.session.events.model.Event

/** The files, images and videos shared in one room, newest first. */
interface UploadsService {
    /**
     * Up to [numberOfEvents] messages with an attachment, before [since] (from the newest when
     * null); [GetUploadsResult.nextToken] continues from there.
     */
    suspend fun getUploads(numberOfEvents: Int, since: String?): GetUploadsResult
}

data class GetUploadsResult(
        val uploadEvents: List<Event>,
        val nextToken: String?,
        val hasMore: Boolean,
)
