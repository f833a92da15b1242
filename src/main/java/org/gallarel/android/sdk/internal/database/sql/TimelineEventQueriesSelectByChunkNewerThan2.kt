/*
 * Constructs a Timeline_event from one row, forwarding all twelve parameters positionally and
 * without any conversion. Its parameter list matches the mapper of
 * TimelineEventQueriesSelectByChunkNewerThan1.
 */
package org.gallarel.android.sdk.internal.database.sql

// Builds a Timeline_event from the columns of a SelectByChunkNewerThan row.
internal object TimelineEventQueriesSelectByChunkNewerThan2 : (
    Long,
    Long,
    String,
    String,
    Long?,
    Long,
    Long?,
    String?,
    Long,
    String?,
    String?,
    Long,
) -> Timeline_event {
    /**
     * event_id_ is passed as the third constructor argument, the slot the other builders fill with
     * event_id. The Long?/String? parameters keep NULL columns as null.
     */
    override fun invoke(
        local_id: Long,
        local_id_: Long,
        event_id_: String,
        room_id: String,
        chunk_id: Long?,
        ts: Long,
        root_thread_event_id: Long?,
        sender_name: String?,
        is_unique_display_name: Long,
        sender_avatar: String?,
        sender_membership_event_id: String?,
        is_owned_by_thread_chunk: Long,
    ): Timeline_event = Timeline_event(
        local_id,
        local_id_,
        event_id_,
        room_id,
        chunk_id,
        ts,
        root_thread_event_id,
        sender_name,
        is_unique_display_name,
        sender_avatar,
        sender_membership_event_id,
        is_owned_by_thread_chunk,
    )
}
