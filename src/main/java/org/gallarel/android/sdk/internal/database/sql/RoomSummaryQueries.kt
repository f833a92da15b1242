package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class RoomSummaryQueries {

    class SelectByAliasQuery<out T : Any>(
        @JvmField val queries: RoomQueries,
        @JvmField val canonical_alias: String?,
        @JvmField val value: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // Only a FrameworkSqliteDriver is accepted here; any other driver makes this cast
            // throw ClassCastException. SQL `= NULL` never matches, so a null alias switches the
            // operator to IS.
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT room_summary.room_id, room_summary.room_type, room_summary.display_name, room_summary.normalized_display_name, room_summary.avatar_url, room_summary.name, room_summary.topic, room_summary.topic_formatted, room_summary.latest_previewable_event_id, room_summary.last_activity_time, room_summary.heroes, room_summary.joined_members_count, room_summary.invited_members_count, room_summary.is_direct, room_summary.direct_user_id, room_summary.other_member_ids, room_summary.notification_count, room_summary.highlight_count, room_summary.thread_notification_count, room_summary.thread_highlight_count, room_summary.read_marker_id, room_summary.has_unread_messages, room_summary.marked_unread, room_summary.is_favourite, room_summary.is_low_priority, room_summary.is_server_notice, room_summary.breadcrumbs_index, room_summary.canonical_alias, room_summary.aliases, room_summary.flat_aliases, room_summary.is_encrypted, room_summary.e2e_algorithm, room_summary.encryption_event_ts, room_summary.room_encryption_trust_level_str, room_summary.inviter_id, room_summary.direct_user_presence_user_id, room_summary.has_failed_sending, room_summary.flatten_parent_ids, room_summary.membership_str, room_summary.is_hidden_from_user, room_summary.versioning_state_str, room_summary.join_rules_str, room_summary.direct_parent_names, room_summary.is_removed_from_room, room_summary.is_watched FROM room_summary WHERE canonical_alias ${ if (canonical_alias == null) "IS" else "=" } ? OR flat_aliases LIKE ('%|' || ? || '%') LIMIT 1",
                mapper
            ) {
                // Bind indexes follow the placeholders in order: index 0 is the canonical alias
                // and index 1 is the flat_aliases pattern.
                bindString(0, canonical_alias)
                // The value has to come straight after a '|' in flat_aliases. A row matches on
                // either column, and LIMIT 1 returns at most one row.
                bindString(1, value)
            }
        }

        /**
         * Any write to room_summary notifies the listener, so the result is re-queried.
         */
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("room_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("room_summary", listener = listener)
        }

        override fun toString(): String = "RoomSummary.sq:selectByAlias"
    }

    class SelectByCanonicalAliasAndMembershipQuery<out T : Any>(
        @JvmField val queries: RoomQueries,
        @JvmField val canonical_alias: String?,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        // Only joined rooms are looked up
        @JvmField
        val membership_str: String = "JOIN"

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT room_id FROM room_summary WHERE canonical_alias ${ if (canonical_alias == null) "IS" else "=" } ? AND membership_str = ?",
                mapper
            ) {
                bindString(0, canonical_alias)
                bindString(1, membership_str)
            }
        }

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("room_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("room_summary", listener = listener)
        }

        override fun toString(): String {
            return "RoomSummary.sq:selectByCanonicalAliasAndMembership"
        }
    }

    class CountDirectRoomsMissingPresenceLinkQuery<out T : Any>(
        @JvmField val queries: RoomQueries,
        @JvmField val direct_user_id: String?,
        @JvmField val direct_user_presence_user_id: String?,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // `!=` never matches a NULL column, which is why an unset presence link is tested
            // separately with IS NULL. With a null parameter the check becomes "IS NULL OR IS NOT
            // NULL". That is always true, so every row for direct_user_id is counted.
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                """
    |SELECT count(*) FROM room_summary
    |WHERE direct_user_id ${ if (direct_user_id == null) "IS" else "=" } ? AND (direct_user_presence_user_id IS NULL OR direct_user_presence_user_id ${ if (direct_user_presence_user_id == null) "IS NOT" else "!=" } ?)
    """.trimMargin(),
                mapper
            ) {
                // When direct_user_id is null, binding null against IS counts rows whose
                // direct_user_id is NULL.
                bindString(0, direct_user_id)
                bindString(1, direct_user_presence_user_id)
            }
        }

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("room_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("room_summary", listener = listener)
        }

        override fun toString(): String = "RoomSummary.sq:countDirectRoomsMissingPresenceLink"
    }

    class SelectByRoomIdAndMembershipQuery<out T : Any>(
        @JvmField val queries: RoomQueries,
        @JvmField val room_id: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        // Only joined rooms are looked up
        @JvmField
        val membership_str: String = "JOIN"

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT room_id FROM room_summary WHERE room_id = ? AND membership_str = ?",
                mapper
            ) {
                bindString(0, room_id)
                bindString(1, membership_str)
            }
        }

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("room_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("room_summary", listener = listener)
        }

        override fun toString(): String {
            return "RoomSummary.sq:selectByRoomIdAndMembership"
        }
    }

    /**
     * Unlike the other queries, queries is the last constructor argument, so positional callers
     * must follow this order.
     */
    class SelectByRoomIdAndInvitedCountQuery<out T : Any>(
        @JvmField val invited_members_count: Long?,
        @JvmField val room_id: String,
        mapper: (SqlCursor) -> T,
        @JvmField val queries: RoomQueries
    ) : Query<T>(mapper) {
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // A null count switches the operator to IS, so rows with a NULL invited_members_count
            // match instead of none.
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT room_id FROM room_summary WHERE room_id = ? AND invited_members_count ${ if (invited_members_count == null) "IS" else "=" } ?",
                mapper
            ) {
                bindString(0, room_id)
                // A null Long is bound as SQL NULL, which pairs with the IS operator chosen above.
                bindLong(1, invited_members_count)
            }
        }

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("room_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("room_summary", listener = listener)
        }

        override fun toString(): String {
            return "RoomSummary.sq:selectByRoomIdAndInvitedCount"
        }
    }
}
