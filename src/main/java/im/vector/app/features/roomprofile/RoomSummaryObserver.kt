package im.vector.app.features.roomprofile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapNotNull
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.flow.flow

/**
 * The summary of the room each time it changes; nothing when the session does not know the room.
 */
fun Session.roomSummaryUpdates(roomId: String): Flow<RoomSummary> =
        getRoom(roomId)?.flow()?.liveRoomSummary()?.mapNotNull { it.getOrNull() } ?: emptyFlow()
