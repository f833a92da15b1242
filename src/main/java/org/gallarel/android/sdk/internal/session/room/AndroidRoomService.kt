package org.gallarel.android.sdk.internal.session.room

import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.model.WatchedRoomInfo
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource

/**
 * The session's room service as the app gets it from the session: the rooms and summaries of
 * [DefaultRoomService], with the helpers the app's screens call on it.
 */
internal class AndroidRoomService(
        private val roomService: DefaultRoomService,
        @Suppress("unused") roomSummaryDataSource: RoomSummaryDataSource,
) : RoomService by roomService {
    /** The HTML that the markdown of [text] renders to, or null when it has none. */
    fun computeFormattedHtml(text: CharSequence): String? = roomService.computeFormattedHtml(text)

    /** Keeps the summaries of exactly the [rooms] the user watches. */
    suspend fun syncWatchedRoomSummaries(rooms: List<WatchedRoomInfo>) = roomService.syncWatchedRoomSummaries(rooms)

    /** Looks into a room the user is not in: see [DefaultRoomService.startPeeking]. */
    suspend fun startPeeking(roomId: String) = roomService.startPeeking(roomId)

    /** The user's mentions inbox, newest first: see [DefaultRoomService.getMentions]. */
    suspend fun getMentions(limit: Int, excludeDms: Boolean, includeKeywords: Boolean) = roomService.getMentions(limit, excludeDms, includeKeywords)
}
