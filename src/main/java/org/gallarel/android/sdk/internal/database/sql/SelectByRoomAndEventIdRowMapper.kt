/*
 * Builds a Timeline_event from twelve column values, in the order that
 * SelectByRoomAndEventIdCursorMapper passes them to its mapper, so the object fits that parameter.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectByRoomAndEventIdRowMapper : (
        Long, Long, String, String, Long?, Long, Long?, String?, Long, String?, String?, Long
) -> Timeline_event {
    /**
     * Performs no validation or conversion: each argument, including nullable chunk_id and
     * sender_id, goes to the Timeline_event constructor in the same position.
     */
    override operator fun invoke(
            id: Long,
            local_id: Long,
            event_id_: String,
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
                event_id_,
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
