package org.gallarel.android.sdk.api.session.room

import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/** The rooms of the session, and their summaries. */
interface RoomService {
    fun getRoom(roomId: String): Room?

    /** The summary of the room of this id, or of the room that has this alias. */
    fun getRoomSummary(roomIdOrAlias: String): RoomSummary?

    fun getRoomSummaries(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder = RoomSortOrder.NONE): List<RoomSummary>
}
