/*
 * Builds a Timeline_event from twelve column values; its parameter types match the mapper expected
 * by the cursor mappers, so it can be handed to one of them.
 */
package org.gallarel.android.sdk.internal.database.sql

internal object SelectByIdRowMapper : (
        Long, Long, String, String, Long?, Long, Long?, String?, Long, String?, String?, Long
) -> Timeline_event {
    /**
     * Copies each argument positionally into Timeline_event without checks, so swapping two
     * same-typed parameters such as timestamp and sequence would silently mix up the fields.
     */
    override operator fun invoke(
            id: Long,
            local_id: Long,
            event_id: String,
            room_id: String,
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
                room_id,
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
