/*
 * Builds a Room from the room id, membership and load status strings, in the order the select
 * returns them.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectByRoomIdRoomMapper: Function3<String, String, String, Room> {
    override operator fun invoke(
        room_id_: String,
        membership_str: String,
        members_load_status_str: String,
    ): Room = Room(
        room_id_,
        membership_str,
        members_load_status_str
    )
}
