/*
 * Builds a Timeline_event from twelve column values whose types line up with the mapper parameter
 * of SelectByRoomCursorMapper, so it can be passed there directly.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectByRoomRowMapper : (
        Long, Long, String, String, Long?, Long, Long?, String?, Long, String?, String?, Long
) -> Timeline_event {
    /**
     * Hands each argument, in order, to the Timeline_event constructor; nullable values such as
     * type, content and unsigned are kept as null rather than defaulted.
     */
    override operator fun invoke(
            id: Long,
            local_id: Long,
            event_id: String,
            room_id_: String,
            chunk_id: Long?,
            timestamp: Long,
            sender_id: Long?,
            type: String?,
            sequence: Long,
            content: String?,
            unsigned: String?,
            age: Long
    ): Timeline_event {
        return Timeline_event(
                id,
                local_id,
                event_id,
                room_id_,
                chunk_id,
                timestamp,
                sender_id,
                type,
                sequence,
                content,
                unsigned,
                age
        )
    }
}
