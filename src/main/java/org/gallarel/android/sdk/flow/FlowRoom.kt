package org.gallarel.android.sdk.flow

import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.util.Optional

/** The room's data as flows that emit again on each change. */
class FlowRoom(private val room: Room) {

    fun liveRoomSummary(): Flow<Optional<RoomSummary>> = room.roomSummaryFlow()
}

fun Room.flow(): FlowRoom = FlowRoom(this)
