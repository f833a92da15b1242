/*
 * Turns the three string columns of a room row into a Room, passing them in column order.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectAllRoomMapper: Function3<String, String, String, Room> {
    override operator fun invoke(
        room_id: String,
        membership_str: String,
        members_load_status_str: String,
    ): Room = Room(
        room_id,
        membership_str,
        members_load_status_str
    )
}
