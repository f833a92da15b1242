package org.gallarel.android.sdk.internal.database.mapper

/** Maps the summaries of local rooms (rooms not yet created on the server) through the room summary mapper. */
class LocalRoomSummaryMapper(private val roomSummaryMapper: RoomSummaryMapper)
