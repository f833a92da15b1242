package org.gallarel.android.sdk.internal.database.sql.store

import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.RoomQueries
import org.gallarel.android.sdk.internal.database.sql.RoomSummaryQueries
import org.gallarel.android.sdk.internal.database.sql.RoomSummaryQueriesSelectByRoomId1
import org.gallarel.android.sdk.internal.database.sql.RoomSummaryQueriesSelectByRoomId2
import org.gallarel.android.sdk.internal.database.sql.Room_summary
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation

/** Room summaries: the rows the room list shows. */
class RoomSummarySqlStore(
        @JvmField val database: SessionSqlDatabaseImpl,
        private val previewInvalidation: RoomSummaryPreviewInvalidation,
) {
    val queries: RoomQueries get() = database.roomSummaryQueries

    fun get(roomId: String): RoomSummaryEntity? = row(roomId)?.let { toEntity(it) }

    /** The stored row, with every column. */
    fun row(roomId: String) = RoomSummaryQueries.SelectByRoomIdQuery(queries, roomId,
            RoomSummaryQueriesSelectByRoomId1(RoomSummaryQueriesSelectByRoomId2)).executeAsOneOrNull() as Room_summary?

    /** Drops the room's summary; a preview kept for it is stale from then on. */
    fun delete(roomId: String) {
        queries.deleteByRoomId(roomId)
        previewInvalidation.onPreviewChanged(roomId)
    }

    /**
     * Writes the entity's fields over the stored row; the columns the entity does not carry keep
     * their stored values (or the schema's defaults for a new room).
     */
    fun upsert(entity: RoomSummaryEntity) {
        val old = row(entity.roomId)
        queries.upsert(
                entity.roomId, old?.room_type, entity.displayName, entity.normalizedDisplayName,
                entity.avatarUrl, entity.name, entity.topic, old?.topic_formatted,
                old?.latest_previewable_event_id, entity.lastActivityTime, old?.heroes,
                old?.joined_members_count, old?.invited_members_count, old?.is_direct ?: 0,
                old?.direct_user_id, old?.other_member_ids, old?.notification_count ?: 0,
                old?.highlight_count ?: 0, old?.thread_notification_count ?: 0,
                old?.thread_highlight_count ?: 0, old?.read_marker_id, old?.has_unread_messages ?: 0,
                old?.marked_unread ?: 0, old?.is_favourite ?: 0, old?.is_low_priority ?: 0,
                old?.is_server_notice ?: 0, old?.breadcrumbs_index ?: -1, entity.canonicalAlias,
                old?.aliases, old?.flat_aliases ?: "", old?.is_encrypted ?: 0, old?.e2e_algorithm,
                old?.encryption_event_ts, old?.room_encryption_trust_level_str, old?.inviter_id,
                old?.direct_user_presence_user_id, old?.has_failed_sending ?: 0,
                old?.flatten_parent_ids, Membership.valueOf(entity.membershipStr).name,
                old?.is_hidden_from_user ?: 0, old?.versioning_state_str ?: "NONE",
                old?.join_rules_str, old?.direct_parent_names, old?.is_removed_from_room ?: 0,
                toLong(entity.isWatched)
        )
    }

    /** Re-emits the room's summary to its observers without changing it. */
    fun touch(roomId: String) {
        queries.touchByRoomId(roomId)
    }

    /** The rooms whose preview shows one of these events. */
    fun roomIdsWithPreviewEvent(eventIds: List<String>): List<String> =
            queries.selectRoomIdsByLatestPreviewEvents(eventIds).executeAsList()

    /** The rooms whose other members (the ones a summary names) include one of these users. */
    fun roomIdsWithActiveMembers(userIds: List<String>): List<String> =
            queries.selectRoomMembershipInfo().executeAsList()
                    .filter { room -> room.other_member_ids.orEmpty().any { it in userIds } }
                    .map { it.room_id }

    private fun toEntity(row: Room_summary) = RoomSummaryEntity(row.room_id).apply {
        membershipStr = Membership.valueOf(row.membership_str).name
        isWatched = row.is_watched != 0L
        displayName = row.display_name
        normalizedDisplayName = row.normalized_display_name
        name = row.name
        avatarUrl = row.avatar_url
        topic = row.topic
        canonicalAlias = row.canonical_alias
        lastActivityTime = row.last_activity_time
    }

    companion object {
        /** Booleans are stored as 1 or 0. */
        @JvmStatic
        fun toLong(value: Boolean): Long = if (value) 1L else 0L
    }
}
